/*
 * Shows an organization level as one mixed list of department and employee rows. getItemViewType
 * maps each entry's structure type to one of two view types, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder then fills it: department rows get a name, a "my
 * department" tag and a divider; employee rows get a name, a photo loaded by Glide and a divider.
 * Clicking any row passes the entry's id, enterprise id, name and structure type to the callback
 * set through setmStructureItemClickback.
 */
package com.alreza.yunmaiattence.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.bean.DepartmentEmployeeBean;
import com.alreza.yunmaiattence.customview.CirclePhotoView;
import com.alreza.yunmaiattence.enum_.StructureType;
import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;
import com.alreza.yunmaiattence.impl.StructureItemClickback;

import java.util.List;

public class StructureDepartmentAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Kept as given, not copied; binding also reads the entry after a position to choose dividers.
     */
    List<DepartmentEmployeeBean> list;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int DEPARTMENT = 1;
    private static final int EMPLOYEE = 2;

    public StructureDepartmentAdapter(Context context, List<DepartmentEmployeeBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only DEPARTMENT maps to the department view type; every other structure type, including
        // null, gets the employee row.
        return list.get(position).getStructureType() == StructureType.DEPARTMENT ? DEPARTMENT : EMPLOYEE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class was chosen by the view type, so it decides the branch and the casts
        // below match the inflated layout.
        if (holder instanceof DepartmentHold) {
            ((DepartmentHold) holder).tv.setText(list.get(position).getName()); //部门名称
            if (list.get(position).isMyDepartment()) {
                ((DepartmentHold) holder).my_dpt.setVisibility(View.VISIBLE);
            } else {
                ((DepartmentHold) holder).my_dpt.setVisibility(View.GONE);
            }
            // A department divider shows only when another department follows. Example: for [dept
            // A, dept B, employee C], A shows its line, B hides it because C is an employee, and C
            // hides its own because it is last.
            if (position == list.size() - 1) {
                ((DepartmentHold) holder).line.setVisibility(View.GONE);
            } else {
                if (list.get(position + 1).getStructureType() == StructureType.EMPLOYEE) {
                    ((DepartmentHold) holder).line.setVisibility(View.GONE);
                } else {
                    ((DepartmentHold) holder).line.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ((EmployeeHold) holder).employee_name.setText(list.get(position).getName()); //员工名称
            // A null or empty head portrait falls back to default_photo. Otherwise Glide loads the
            // bitmap asynchronously and sets it once it is ready, unless the row has been bound to
            // another head portrait by then (the view's tag names the one it shows).
            String headPortrait = list.get(position).getHeadPortrait();
            ((EmployeeHold) holder).employee_iv.setTag(headPortrait);
            if (list.get(position).getHeadPortrait() != null && !list.get(position).getHeadPortrait().equals("")) {
                // headPortrait is non-null in this branch, so the equals in the callback cannot
                // throw on it.
                Glide.with(context).asBitmap().load(list.get(position).getHeadPortrait()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (headPortrait.equals(((EmployeeHold) holder).employee_iv.getTag())) {
                            ((EmployeeHold) holder).employee_iv.setBitmap(resource);
                        }
                    }
                });
            } else {
                ((EmployeeHold) holder).employee_iv.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_photo)); //员工头像
            }
            // Employee rows hide the divider only on the last row of the whole list.
            if (position == list.size() - 1) {
                ((EmployeeHold) holder).line.setVisibility(View.GONE);
            } else {
                ((EmployeeHold) holder).line.setVisibility(View.VISIBLE);
            }
        }

        // Each bind sets a new listener in place of the old one, holding the position captured
        // now. mStructureItemClickback must be set before the first click, since it is called
        // without a null check.
        holder.itemView.setOnClickListener(new AbstractDoubleClickImpl() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mStructureItemClickback.itemClickback(list.get(position).getId(), list.get(position).getEnterpriseId(), list.get(position).getName(), list.get(position).getStructureType());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        RecyclerView.ViewHolder holder;
        // Any view type other than DEPARTMENT inflates the employee layout.
        if (i == DEPARTMENT) {
            view = LayoutInflater.from(context).inflate(R.layout.organize_structure_item, parent, false);
            holder = new DepartmentHold(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.organize_structure_item2, parent, false);
            holder = new EmployeeHold(view);

        }
        return holder;
    }

    /**
     * Department row holder; its view fields are filled by
     * StructureDepartmentAdapter$DepartmentHold_ViewBinding when ButterKnife.bind runs.
     */
    class DepartmentHold extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.my_dpt)
        TextView my_dpt;

        public DepartmentHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class EmployeeHold extends RecyclerView.ViewHolder {
        @BindView(R.id.employee_iv)
        CirclePhotoView employee_iv;
        @BindView(R.id.employee_name)
        TextView employee_name;
        @BindView(R.id.employee_line)
        View line;

        public EmployeeHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    StructureItemClickback mStructureItemClickback;

    public void setmStructureItemClickback(StructureItemClickback structureItemClickback) {
        mStructureItemClickback = structureItemClickback;
    }
}
