/*
 * Shows the departments and employees that match a search text, and opens the matching detail
 * screen when a row is tapped. initViews sets up a vertical RecyclerView whose adapter and item
 * decoration share structureList, reads the stored enterpriseId and starts the search with
 * content. The reply arrives in the observer's onSuccess, and bindData flattens it into
 * structureList before refreshing the adapter. The request's Disposable is kept in a field so
 * onDestroy can cancel a request that is still running.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.alreza.yunmaiattence.bean.SearchDptAndEplBean;
import com.alreza.yunmaiattence.enum_.StructureType;
import com.alreza.yunmaiattence.impl.StructureItemClickback;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.StructureRetrofitFactory;
import com.alreza.yunmaiattence.widget.StructureItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.rc_search_result)
    RecyclerView recyclerView;

    /**
     * Search text sent to the server from initViews, so it must already hold its value by then.
     */
    @IntentInject
    @NotProguard
    String content;

    private int enterpriseId;
    private StructureDepartmentAdapter adapter;
    /**
     * The same list instance is given to both the item decoration and the adapter, so it is
     * changed in place and never reassigned; otherwise they would stop seeing new rows.
     */
    private List<DepartmentEmployeeBean> structureList = new ArrayList<>();
    /**
     * Set by the observer's onDispose callback and used only by onDestroy to cancel the request.
     */
    Disposable disposable;

    @OnClick(R.id.ib_search_result_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        // Returns null because this screen calls the network directly rather than through a
        // presenter.
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new StructureItemDecoration(SearchResultActivity.this, structureList));
        adapter = new StructureDepartmentAdapter(SearchResultActivity.this, structureList);
        recyclerView.setAdapter(adapter);
        // An employee row opens StructureUserInfoActivity with both employeeId and enterpriseId,
        // while a department row opens StructureInnerActivity with departmentId only; the switch
        // does nothing for any other type.
        adapter.setmStructureItemClickback(new StructureItemClickback() {
            @Override
            public void itemClickback(int id, int enterprisid, String name, StructureType type) {
                switch (type) {
                    case EMPLOYEE: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("employeeId", id);
                        bundle.putInt("enterpriseId", enterprisid);
                        startActivity(new Intent(SearchResultActivity.this, StructureUserInfoActivity.class).putExtras(bundle));
                        break;
                    }
                    case DEPARTMENT: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("departmentId", id);
                        startActivity(new Intent(SearchResultActivity.this, StructureInnerActivity.class).putExtras(bundle));
                        break;
                    }
                }
            }
        });
        // Falls back to -1 when no enterpriseId is stored, and that value is still sent to the
        // search; the cast requires the stored value to be an Integer.
        enterpriseId = (int) SPUtil.get(SearchResultActivity.this, "enterpriseId", -1);
        getSearchData(enterpriseId, content);
    }

    /**
     * All departments are appended first and then all employees, after any rows already in the
     * list. For example, 2 departments and 3 employees give 5 rows, with the departments at
     * positions 0 and 1. Either group may be null and is then skipped.
     */
    public void bindData(SearchDptAndEplBean searchDptAndEplBean) {
        List<SearchDptAndEplBean.DepartmentBean> departmentBeanList = searchDptAndEplBean.getDepartment();
        DepartmentEmployeeBean departmentEmployeeBean;
        //解析部门
        if (departmentBeanList != null) {
            for (int i = 0; i < departmentBeanList.size(); i++) {
                departmentEmployeeBean = new DepartmentEmployeeBean();
                departmentEmployeeBean.setStructureType(StructureType.DEPARTMENT);
                departmentEmployeeBean.setName(departmentBeanList.get(i).getDepartmentName());
                departmentEmployeeBean.setId(departmentBeanList.get(i).getDepartmentId());
                departmentEmployeeBean.setEnterpriseId(departmentBeanList.get(i).getEnterppriseId());
                structureList.add(departmentEmployeeBean);
            }
        }
        //解析员工
        List<SearchDptAndEplBean.EmployeeBean> emplyoyeeList = searchDptAndEplBean.getEmployee();
        if (emplyoyeeList != null) {
            for (int i = 0; i < emplyoyeeList.size(); i++) {
                departmentEmployeeBean = new DepartmentEmployeeBean();
                departmentEmployeeBean.setName(emplyoyeeList.get(i).getName());
                departmentEmployeeBean.setStructureType(StructureType.EMPLOYEE);
                departmentEmployeeBean.setId(emplyoyeeList.get(i).getEmployeeId());
                departmentEmployeeBean.setEnterpriseId(emplyoyeeList.get(i).getEnterpriseId());
                departmentEmployeeBean.setHeadPortrait(emplyoyeeList.get(i).getHeadPortrait());
                structureList.add(departmentEmployeeBean);
            }
        }
        // A single full refresh after both loops updates the adapter and the decoration together.
        adapter.notifyDataSetChanged();
    }


    public void getSearchData(int enterpriseId, String content) {
        // onSuccess ignores a null body, so an empty reply leaves the list unchanged.
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().searchDepartmentAndEmployee(enterpriseId, content), new BaseObserver<SearchDptAndEplBean>(SearchResultActivity.this) {
            @Override
            protected void onSuccess(SearchDptAndEplBean searchDptAndEplBean) {
                if (searchDptAndEplBean != null) {
                    bindData(searchDptAndEplBean);
                }
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }

            // A failed request is dropped silently, and the list keeps whatever it already held.
            @Override
            protected void onFailure(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the request never subscribed. The request is
        // cancelled before super.onDestroy, so its callbacks cannot reach this activity once it is
        // gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
