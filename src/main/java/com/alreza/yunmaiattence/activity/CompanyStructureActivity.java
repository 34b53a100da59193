/*
 * Shows an enterprise's organisation as one list: top-level departments first, then a paged list
 * of employees, all held in structureList, which the adapter and the item decoration share.
 * initView wires up search, pull-to-refresh, load-more and row clicks, reads the stored enterprise
 * and department ids, then calls getDepartment. getDepartment fetches the structure tree.
 * bindDepartment works out the stored department's path and adds department rows, and every branch
 * ends in getEmployee, which appends one page of 15 employees. The fields page, isHasNextPage and
 * departmentId are shared by the refresh, load-more and request callbacks.
 */
package com.alreza.yunmaiattence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseActivity;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.StructureDepartmentAdapter;
import com.alreza.yunmaiattence.bean.DepartmentEmployeeBean;
import com.alreza.yunmaiattence.bean.EnterpriseDepartmentBean;
import com.alreza.yunmaiattence.bean.EnterpriseEmployeeBean;
import com.alreza.yunmaiattence.enum_.StructureType;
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

public class CompanyStructureActivity extends BaseActivity {

    private static final String TAG = "CompanyStructureActivit";
    @BindView(R.id.rv_department)
    RecyclerView rv_department;
    @BindView(R.id.tv_company_name)
    EditText tv_company_name;
    StructureDepartmentAdapter adapter;
    @BindView(R.id.ed_search)
    EditText ed_search;
    Disposable disposable;
    /**
     * The same list instance goes to the adapter and the decoration, so it is only changed in
     * place and never reassigned; each change needs a notifyDataSetChanged to show.
     */
    List<DepartmentEmployeeBean> structureList = new ArrayList<>();
    /**
     * Set from every successful employee response and checked by load-more before it asks for
     * another page.
     */
    boolean isHasNextPage = true;
    /**
     * One-based employee page counter; refresh resets it to 1 and load-more advances it before
     * each request.
     */
    int page = 1;
    RefreshLayout refreshLayout;
    /**
     * Read from preferences with default -1, then rewritten by getDepartmentsPath as it climbs to
     * each matched department's superior; getEmployee sends whatever value it holds at that point.
     */
    private int departmentId;
    int enterpriseId;
    /**
     * Department ids from the stored department upward, innermost first, used to flag rows and
     * passed on as "paths".
     */
    ArrayList<Integer> departmentPaths = new ArrayList<>();

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @OnClick(R.id.tv_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_structure;
    }

    @Override
    protected void initView() {
        // Registers this screen in slot 0; onDestroy clears the same slot.
        StructureActivityManager.getInstance().add(0, this);
        rv_department.setLayoutManager(new LinearLayoutManager(CompanyStructureActivity.this, LinearLayoutManager.VERTICAL, false));
        rv_department.addItemDecoration(new StructureItemDecoration(CompanyStructureActivity.this, structureList));
        adapter = new StructureDepartmentAdapter(CompanyStructureActivity.this, structureList);
        rv_department.setAdapter(adapter);
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                Log.e(TAG, "onEditorAction: " + actionId);
                // A blank query still consumes the key, but no search is opened.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = ed_search.getText().toString();
                    if (!content.equals("")) {
                        // The box is emptied before the search screen opens, so the query does not
                        // stay behind on this screen.
                        ed_search.setText("");
                        Bundle bundle = new Bundle();
                        bundle.putString("content", content);
                        startActivity(new Intent(CompanyStructureActivity.this, SearchResultActivity.class).putExtras(bundle));
                    }
                    return true;
                }
                return false;
            }
        });
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and re-enables load-more after a no-more-data
                // state; getDepartment then clears the list and rebuilds it.
                page = 1;
                refreshLayout.resetNoMoreData();
                getDepartment(enterpriseId);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isHasNextPage) {
                    // Loads more only when the list already has rows; ++page advances the field
                    // before the request, and getEmployee's onFailure steps it back.
                    if (structureList != null && structureList.size() != 0)
                        getEmployee(++page, true, true, true);
                    else refreshlayout.finishLoadmore();
                } else refreshlayout.finishLoadmoreWithNoMoreData();
            }
        });
        adapter.setmStructureItemClickback(new StructureItemClickback() {
            @Override
            public void itemClickback(int id, int enterpriseId, String name, StructureType structureType) {
                switch (structureType) {
                    case DEPARTMENT:
                        Bundle bundle = new Bundle();
                        ArrayList<String> departments = new ArrayList<>();
                        // Breadcrumb for the inner screen: the company name, then the clicked
                        // department's name.
                        departments.add(tv_company_name.getText().toString());
                        departments.add(name);
                        bundle.putStringArrayList("departments", departments);
                        bundle.putInt("departmentId", id);
                        bundle.putIntegerArrayList("paths", departmentPaths);
                        startActivity(new Intent(CompanyStructureActivity.this, StructureInnerActivity.class).putExtras(bundle));
                        break;
                    case EMPLOYEE:
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("employeeId", id);
                        // This enterpriseId is the callback parameter for the clicked row, which
                        // hides the activity's field of the same name.
                        bundle1.putInt("enterpriseId", enterpriseId);
                        startActivity(new Intent(CompanyStructureActivity.this, StructureUserInfoActivity.class).putExtras(bundle1));

                        break;
                }
            }
        });
        // Both ids default to -1 when the key is missing; the int cast relies on the stored value
        // having the same type as the default.
        departmentId = (int) SPUtil.get(CompanyStructureActivity.this, "departmentId", -1);
        enterpriseId = (int) SPUtil.get(CompanyStructureActivity.this, "enterpriseId", -1);
        tv_company_name.setText((String) SPUtil.get(this, "enterpriseName", ""));
        getDepartment(enterpriseId);
    }

    /**
     * 获取企业架构
     */
    final void getDepartment(int enterpriseId) {
        // The list is emptied before the request so that a refresh does not duplicate rows. The
        // adapter is told at once, so the list never lays out rows that are gone.
        if (structureList.size() != 0) {
            structureList.clear();
            adapter.notifyDataSetChanged();
        }
        // The observer flags follow getEmployee's parameter order (show on request, dismiss on
        // success, dismiss on error); only the first is set here, and every branch then calls
        // getEmployee with both dismiss flags set.
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().getEnterpriseStructure(
                enterpriseId), new BaseObserver<List<EnterpriseDepartmentBean>>(this, true, false, false) {

            @Override
            protected void onSuccess(List<EnterpriseDepartmentBean> dataBean) {
                // An empty result or a null first entry falls back to listing employees only, the
                // same as a failed request.
                if (dataBean == null || dataBean.size() == 0 || dataBean.get(0) == null)
                    getEmployee(page, false, true, true);
                else
                    bindDepartment(dataBean);
            }

            @Override
            protected void onFailure(Throwable e) {
                getEmployee(page, false, true, true);
            }

            @Override
            public void onDispose(Disposable d) {
                // Only the latest request's Disposable is kept, since each new request overwrites
                // it.
                disposable = d;
            }
        });
    }


    /**
     * 绑定架构数据
     *
     * @param dataBean 架构数据
     */
    public void bindDepartment(List<EnterpriseDepartmentBean> dataBean) {
        // Must run before the rows are built, because the loop below reads departmentPaths to flag
        // the rows.
        getDepartmentP(dataBean);
        if (dataBean != null) {
            // Only the first entry's top-level departments become rows, one per department; nested
            // departments are not listed here.
            List<EnterpriseDepartmentBean.TreesBean> trees = dataBean.get(0).getTrees();
            if (trees != null && trees.size() != 0) {
                DepartmentEmployeeBean structureBean;
                for (int i = 0; i < trees.size(); i++) {
                    structureBean = new DepartmentEmployeeBean();
                    // A row is flagged when its id appears anywhere in the path, so the stored
                    // department and each of its ancestors are marked.
                    for (int j = 0; j < departmentPaths.size(); j++) {
                        if (trees.get(i).getDepartmentId() == departmentPaths.get(j))
                            structureBean.setMyDepartment(true);
                    }
                    structureBean.setStructureType(StructureType.DEPARTMENT);
                    structureBean.setName(trees.get(i).getDepartmentName());
                    structureBean.setId(trees.get(i).getDepartmentId());
                    structureBean.setEnterpriseId(trees.get(i).getEnterppriseId());
                    structureList.add(structureBean);

                }
            }
        }
        // Employees are requested after the department rows are added, so departments always come
        // first in the list.
        getEmployee(page, false, true, true);
    }

    /**
     * 获取员工数据
     */
    final void getEmployee(int page, boolean isShowWhenRequest, boolean isDismissWhenSuccess, boolean isDismissWhenError) {
        // Asks for 15 employees per page for the current enterpriseId and departmentId fields.
        NetApi.toSubscribe(EmployeeRetrofitFactory.getInstance().API().getEnterpriseEmployee(
                enterpriseId, departmentId, page, 15), new BaseObserver<EnterpriseEmployeeBean>(this, isShowWhenRequest, isDismissWhenSuccess, isDismissWhenError) {

            @Override
            protected void onSuccess(EnterpriseEmployeeBean dataBean) {
                isHasNextPage = dataBean.isHasNextPage();
                // Stops whichever indicator, refresh or load-more, started this request.
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                if (refreshLayout.isLoading()) refreshLayout.finishLoadmore();
                if (dataBean != null && dataBean.getList() != null)
                    bindEmployee(dataBean.getList());
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed later page steps the counter back, so the next load-more asks for it
                // again.
                if (page != 1) CompanyStructureActivity.this.page--;
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                if (refreshLayout.isLoading()) refreshLayout.finishLoadmore();
                // bindDepartment adds rows without notifying the adapter, so this call is what
                // shows them when the employee request fails.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * 绑定员工数据
     *
     * @param list 员工数据
     */
    public void bindEmployee(List<EnterpriseEmployeeBean.ListBean> list) {
        DepartmentEmployeeBean structureBean;
        for (int i = 0; i < list.size(); i++) {
            structureBean = new DepartmentEmployeeBean();
            structureBean.setName(list.get(i).getName());
            structureBean.setStructureType(StructureType.EMPLOYEE);
            structureBean.setId(list.get(i).getEmployeeId());
            structureBean.setEnterpriseId(list.get(i).getEnterpriseId());
            structureBean.setHeadPortrait(list.get(i).getHeadPortrait());
            structureList.add(structureBean);
        }
        // Also shows any department rows that bindDepartment added just before this request.
        adapter.notifyDataSetChanged();
    }


    /**
     * Walks the tree of every returned entry, although bindDepartment builds rows only from the
     * first.
     */
    public void getDepartmentP(List<EnterpriseDepartmentBean> enterpriseDepartmentBeans) {
        for (int i = 0; i < enterpriseDepartmentBeans.size(); i++) {
            getDepartmentsPath(enterpriseDepartmentBeans.get(i).getTrees());
        }
    }

    /**
     * Depth-first: children are searched before the node is checked, so the path climbs as the
     * recursion unwinds. Example: A(1) holds B(2), which holds C(3), with departmentId 3. C
     * matches, so 3 is added and departmentId becomes 2. Back at B's level, 2 matches, so 2 is
     * added and departmentId becomes 1. At A's level, 1 is added and departmentId becomes A's
     * superior. The result is paths [3, 2, 1].
     */
    public void getDepartmentsPath(List<EnterpriseDepartmentBean.TreesBean> treesBeans) {
        if (treesBeans != null) {
            for (int i = 0; i < treesBeans.size(); i++) {
                getDepartmentsPath(treesBeans.get(i).getTrees());
                if (departmentId == treesBeans.get(i).getDepartmentId()) {
                    departmentPaths.add(departmentId);
                    departmentId = treesBeans.get(i).getSuperiorDepartmentId();
                    return;
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Disposes only the most recently stored request.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
        // Frees slot 0, which initView claimed.
        StructureActivityManager.getInstance().clearSingleActivity(0);

    }
}
