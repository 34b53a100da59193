/*
 * Shows one level of an enterprise's organisation tree: the sub-departments of the department
 * whose id arrives as an intent extra, then that department's employees fetched 15 at a time, plus
 * a breadcrumb bar of parent departments and a search box. Each load starts with the department
 * request and then always moves on to the first employee page, whether departments came back, came
 * back empty or failed. Load-more asks only for further employee pages, and pull-to-refresh clears
 * the list and restarts that chain. The list, its adapter and its item decoration share the one
 * structureList. Tapping a department opens another instance of this activity one level deeper,
 * and each instance registers with StructureActivityManager under its depth so that breadcrumb
 * taps can close deeper screens.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.base.intentioc.IntentInject;
import com.alreza.common_base.base.intentioc.NotProguard;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.StructureDepartmentAdapter;
import com.alreza.yunmaiattence.bean.DepartmentEmployeeBean;
import com.alreza.yunmaiattence.bean.EnterpriseDepartmentBean;
import com.alreza.yunmaiattence.bean.EnterpriseEmployeeBean;
import com.alreza.yunmaiattence.enum_.StructureType;
import com.alreza.yunmaiattence.impl.AbstractDoubleClickImpl;
import com.alreza.yunmaiattence.impl.StructureItemClickback;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.EmployeeRetrofitFactory;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.StructureRetrofitFactory;
import com.alreza.yunmaiattence.util.StructureActivityManager;
import com.alreza.yunmaiattence.widget.StructureItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StructureInnerActivity extends BaseActivity {
    private static final String TAG = "StructureInnerActivity";
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.rv_structure)
    RecyclerView recyclerView;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.horizontal_InnerScrollView)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.editText_search)
    EditText editText_search;
    StructureDepartmentAdapter adapter;
    /**
     * The adapter and the item decoration hold this same instance, so it is cleared and filled in
     * place, never replaced; department rows come first, then employee rows in page order.
     */
    List<DepartmentEmployeeBean> structureList = new ArrayList<>();
    /**
     * Breadcrumb names from the top level down to this department; the last entry is the current
     * department, and its index (size - 1) is this screen's depth. When it is null, the breadcrumb
     * bar is hidden.
     */
    @NotProguard
    @IntentInject
    ArrayList<String> departments;
    /**
     * Department whose children are listed; it is sent as the departmentId extra when this screen
     * is opened for a child.
     */
    @NotProguard
    @IntentInject
    int departmentId;
    /**
     * Department ids handed unchanged to every child screen; a listed sub-department whose id
     * appears here is flagged with setMyDepartment(true).
     */
    @NotProguard
    @IntentInject
    ArrayList<Integer> paths;
    RefreshLayout refreshLayout;
    /**
     * Only the most recent subscription is kept, because each request overwrites it; onDestroy
     * disposes whichever one is current.
     */
    Disposable disposable;
    /**
     * Taken from the last successful employee page; once it is false, load-more ends in the
     * no-more-data state.
     */
    boolean isHasNextPage = true;
    /**
     * Last employee page requested, starting at 1; load-more raises it before asking, and a failed
     * request lowers it again.
     */
    int page = 1;
    /**
     * Read from SPUtil in initViews before the first request; it falls back to -1 when nothing is
     * stored.
     */
    int enterppriseId;

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Wired to the iv_back view by StructureInnerActivity_ViewBinding.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        onBackPressed();
    }

    /**
     * 获取二级部门
     *
     * @param departmentId
     * @param enterppriseId
     */
    void getDepartment(int departmentId, int enterppriseId) {
        // Clearing first stops a pull-to-refresh from appending a second copy of the departments
        // and employees. The adapter is told at once, so the list never lays out rows that are
        // gone.
        if (structureList == null || structureList.size() == 0) {
        } else {
            structureList.clear();
            adapter.notifyDataSetChanged();
        }
        // This observer takes the same flag order as getEmployee's: show the progress dialog, but
        // dismiss it neither on success nor on error. Every outcome continues into getEmployee,
        // whose observer dismisses it.
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().getSubDepartment(departmentId, enterppriseId), new BaseObserver<List<EnterpriseDepartmentBean>>(this, true, false, false) {
            @Override
            protected void onSuccess(List<EnterpriseDepartmentBean> o) {
                // Only the trees of the first returned entry are used; a null or empty response
                // leads to the employee request, just as a failure does.
                if (o != null && o.size() != 0) {
                    bindDepartment(o.get(0).getTrees());
                } else {
                    Log.e(TAG, "部门没获取到，去获取员工: ");
                    getEmployee(page, false, true, true);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                Log.e(TAG, "onFailure: 没有部门，去获取员工");
                getEmployee(page, false, true, true);
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * 将部门绑定
     *
     * @param trees
     */
    public void bindDepartment(List<EnterpriseDepartmentBean.TreesBean> trees) {
        // Each tree node becomes a DEPARTMENT row. The adapter is not notified here, because every
        // getEmployee callback notifies once the employees are in.
        if (trees != null) {
            for (int i = 0; i < trees.size(); i++) {
                DepartmentEmployeeBean departmentEmployeeBean = new DepartmentEmployeeBean();
                // For example, paths [3, 7] marks the rows for departments 3 and 7 as the user's
                // own.
                if (paths != null) {
                    for (int j = 0; j < paths.size(); j++) {
                        if (trees.get(i).getDepartmentId() == paths.get(j)) {
                            departmentEmployeeBean.setMyDepartment(true);
                        }
                    }
                }

                departmentEmployeeBean.setStructureType(StructureType.DEPARTMENT);
                departmentEmployeeBean.setName(trees.get(i).getDepartmentName());
                departmentEmployeeBean.setId(trees.get(i).getDepartmentId());
                departmentEmployeeBean.setEnterpriseId(trees.get(i).getEnterppriseId());
                structureList.add(departmentEmployeeBean);
            }
        }
        // This also runs when trees is null, so employees always follow departments; page is 1
        // after a refresh or the first load.
        getEmployee(page, false, true, true);
    }

    void getEmployee(int page, boolean isShowWhenRequest, boolean isDismissWhenSuccess, boolean isDismissWhenError) {
        // Uses the fields enterppriseId and departmentId, with the given page and a page size of
        // 15; the three flags control the progress dialog.
        NetApi.toSubscribe(EmployeeRetrofitFactory.getInstance().API().getEnterpriseEmployee(enterppriseId, departmentId, page, 15), new BaseObserver<EnterpriseEmployeeBean>(this, isShowWhenRequest, isDismissWhenSuccess, isDismissWhenError) {
            @Override
            protected void onSuccess(EnterpriseEmployeeBean employeeBean) {
                // Both the refresh and the load-more indicators are finished, whichever of them
                // started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore(true);
                isHasNextPage = employeeBean.isHasNextPage();
                if (employeeBean.getList() != null) {
                    // Rows are appended, so page 2's employees follow page 1's.
                    bindEmployee(employeeBean.getList());
                } else {
                    // Even without employees, notifying shows the department rows bound before
                    // this request.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed later page steps the counter back, so the next load-more asks for it
                // again.
                if (page != 1) StructureInnerActivity.this.page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });

    }

    /**
     * 将员工绑定到绑定
     *
     * @param list
     */
    public void bindEmployee(List<EnterpriseEmployeeBean.ListBean> list) {

        // Each entry becomes an EMPLOYEE row carrying name, id, enterprise id and head portrait.
        for (int i = 0; i < list.size(); i++) {
            DepartmentEmployeeBean departmentEmployeeBean = new DepartmentEmployeeBean();
            departmentEmployeeBean.setName(list.get(i).getName());
            departmentEmployeeBean.setStructureType(StructureType.EMPLOYEE);
            departmentEmployeeBean.setId(list.get(i).getEmployeeId());
            departmentEmployeeBean.setEnterpriseId(list.get(i).getEnterpriseId());
            departmentEmployeeBean.setHeadPortrait(list.get(i).getHeadPortrait());
            structureList.add(departmentEmployeeBean);
        }
        Log.e(TAG, "bindEmployee: " + structureList.size());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_structure_inner;
    }

    /**
     * Fills the breadcrumb, search, refresh and list views, then starts the first load.
     * enterppriseId must be read before getDepartment runs, because both requests use that field.
     */
    @Override
    protected void initViews() {
        /**
         * 获取公司名称
         */
        tv_company_name.setText((String) SPUtil.get(this, "enterpriseName", ""));
        /**
         * 添加需要切换部门的文字
         */
        if (departments != null) {
            //添加到管理，好到时候清除
            StructureActivityManager.getInstance().add(departments.size() - 1, this);
            // One clickable "name > " label for each ancestor, that is, every entry except the
            // last; its tag is that ancestor's depth. For example, [A, B, C] gives labels A and B
            // with tags 0 and 1, and C as plain text.
            for (int i = 0; i < departments.size() - 1; i++) {
                TextView textView = new TextView(this);
                textView.setText(departments.get(i) + " > ");
                textView.setTextColor(getResources().getColor(R.color.structure_text1));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setClickable(true);
                textView.setTag(i);
                textView.setOnClickListener(new AbstractDoubleClickImpl() {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        // Hands the tapped depth to StructureActivityManager.clearTop, then
                        // finishes this instance as well.
                        int tag = (int) textView.getTag();
                        StructureActivityManager.getInstance().clearTop(tag);
                        //返回时，先销毁
                        finish();
                    }
                });
                ll_container.addView(textView);
            }
            /**
             *  添加需要显示当前部门的文字
             */
            TextView textView = new TextView(this);
            textView.setText(departments.get(departments.size() - 1));
            textView.setTextColor(getResources().getColor(R.color.textcolor));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ll_container.addView(textView);
            /**
             * 滚动到最右边
             */
            ll_container.post(new Runnable() {
                @Override
                public void run() {
                    mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
        } else {
            mHorizontalScrollView.setVisibility(View.GONE);
        }

        /**
         * 搜索界面
         */
        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean isActionSearchAction = false;
                Log.e(TAG, "onEditorAction: " + actionId);
                // Only the search action is consumed; any other action returns false and gets its
                // default handling. Empty text is consumed without opening anything.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "onEditorAction: ");
                    //发送搜索事件执行的代码
                    String content = editText_search.getText().toString();
                    if (!content.equals("")) {
                        //清空文本
                        editText_search.setText("");
                        Bundle bundle = new Bundle();
                        bundle.putString("content", content);
                        //跳转到结果界面
                        startActivity(new Intent(StructureInnerActivity.this, SearchResultActivity.class).putExtras(bundle));
                    }
                    isActionSearchAction = true;
                }
                return isActionSearchAction;

            }
        });

        // Looked up by id because the binding class does not set this field.
        refreshLayout = findViewById(R.id.refreshLayout);
        /**
         * 刷新监听
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts at page 1 and clears the no-more-data state, then reloads from the
                // department request, which empties the list.
                page = 1;
                refreshLayout.resetNoMoreData();
                getDepartment(departmentId, enterppriseId);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With a next page and a non-empty list, page is raised before the request. For
                // example, after page 1 this asks for 2, and a failure puts it back to 1.
                if (isHasNextPage) {
                    if (structureList != null && structureList.size() != 0) {
                        getEmployee(++page, true, true, true);
                    } else {
                        refreshlayout.finishLoadmore();
                    }
                } else {
                    refreshlayout.finishLoadmoreWithNoMoreData();
                }

            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Decoration and adapter both take structureList itself, so they always see the current
        // rows.
        recyclerView.addItemDecoration(new StructureItemDecoration(this, structureList));
        adapter = new StructureDepartmentAdapter(this, structureList);
        recyclerView.setAdapter(adapter);
        adapter.setmStructureItemClickback(new StructureItemClickback() {
            @Override
            public void itemClickback(int userId, int enterpriseId, String userName, StructureType structureType) {
                // Employee rows open the user detail screen with employeeId and enterpriseId;
                // department rows open this screen again, one level deeper.
                switch (structureType) {
                    case EMPLOYEE:
                        Bundle bundleUser = new Bundle();
                        bundleUser.putInt("employeeId", userId);
                        bundleUser.putInt("enterpriseId", enterpriseId);
                        startActivity(new Intent(StructureInnerActivity.this, StructureUserInfoActivity.class).putExtras(bundleUser));
                        break;
                    case DEPARTMENT:
                        Bundle bundleDepartment = new Bundle();
                        ArrayList<String> list = new ArrayList<String>();
                        if (departments != null) {
                            list.addAll(departments);
                        }
                        // For example, [A, B] plus a tap on C gives [A, B, C]. The list is only
                        // sent when this screen had a breadcrumb, so a screen without one opens a
                        // child without one too.
                        list.add(userName);
                        if (departments != null) {
                            bundleDepartment.putStringArrayList("departments", list);
                        }
                        bundleDepartment.putInt("departmentId", userId);
                        // No enterprise id is sent, because the child reads it from SPUtil just as
                        // this screen does.
                        bundleDepartment.putIntegerArrayList("paths", paths);
                        startActivity(new Intent(StructureInnerActivity.this, StructureInnerActivity.class).putExtras(bundleDepartment));
                        break;
                    default:
                        break;
                }

            }
        });
        //首先获取部门，部门获取失败再去获取员工

        enterppriseId = (int) SPUtil.get(this, "enterpriseId", -1);
        getDepartment(departmentId, enterppriseId);

    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request, so its callbacks do not touch the adapter or views after
        // destruction.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDestroy();
        // Removes this screen's entry at its depth from StructureActivityManager.
        if (departments != null && departments.size()!=0){
            StructureActivityManager.getInstance().clearSingleActivity(departments.size()-1);
        }
        departments=null;
        adapter=null;
        paths=null;
        // structureList is null afterwards, so nothing may touch it once the screen is destroyed.
        structureList.clear();
        structureList =null;
    }
}
