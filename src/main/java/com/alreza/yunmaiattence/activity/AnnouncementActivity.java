/*
 * Shows the enterprise's announcements as a paged list of 10 items per request. The enterprise id
 * comes from shared preferences, getData loads a page and merges it into listBeans, which the
 * adapter displays, and pull-to-refresh or load-more set the page number before calling it.
 * Tapping an item opens AnnouncementDetailActivity with its date, title and content, and the last
 * request's Disposable is disposed in onDestroy.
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
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.adapter.AnnouncementAdapter;
import com.alreza.yunmaiattence.bean.AnnouncementMsgBean;
import com.alreza.yunmaiattence.impl.RecycleviewItemClickCallBack;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.StructureRetrofitFactory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementActivity extends BaseActivity {

    private static final String TAG = "AnnouncementActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AnnouncementAdapter announcementAdapter;
    RefreshLayout refreshLayout;

    /**
     * Shared with the adapter, so it is changed in place and never replaced; notifyDataSetChanged
     * then redraws it.
     */
    List<AnnouncementMsgBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Only the most recent request is kept, since each getData call overwrites it in onDispose.
     */
    Disposable disposable;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected IView createView() {
        return null;
    }

    @OnClick(R.id.linear_back)
    public void back() {
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    private int userid;
    private int enterpriseId;

    @Override
    protected void initData() {
        announcementAdapter = new AnnouncementAdapter(this, listBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(announcementAdapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 and clearing the no-more-data flag lets a later load-more
                // continue after a finished list has been refreshed.
                currentPage = 1;
                refreshLayout.resetNoMoreData();
                getData(currentPage);
            }
        }).setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page field is raised before the request; onSuccess and onFailure lower it
                // again when that page brings nothing.
                getData(++currentPage);

            }
        });


        announcementAdapter.setClickCallBack(new RecycleviewItemClickCallBack() {
            @Override
            public void clickCallBack(Object... objects) {
                Bundle bundle = new Bundle();
                // The adapter's callback must pass three Strings in the order date, title,
                // content, or these casts throw.
                bundle.putString("date", (String) objects[0]);
                bundle.putString("title", (String) objects[1]);
                bundle.putString("content", (String) objects[2]);
                startActivity(new Intent(AnnouncementActivity.this, AnnouncementDetailActivity.class).putExtras(bundle));

            }
        });

        // -1 is passed as the default for both values when nothing has been stored yet.
        userid = (int) SPUtil.get(this, "employeeId", -1);
        enterpriseId = (int) SPUtil.get(this, "enterpriseId", -1);
        getData(currentPage);
    }

    /**
     * The page the list has reached; inside getData the parameter of the same name is the page
     * that was asked for, and the field is reached through AnnouncementActivity.this.
     */
    int currentPage = 1;

    public void getData(int currentPage) {
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().getAnnounceMsgContent(enterpriseId, currentPage, 10), new BaseObserver<AnnouncementMsgBean>(this, false, false, false) {
            @Override
            protected void onSuccess(AnnouncementMsgBean bean) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                List<AnnouncementMsgBean.ListBean> list = bean.getList();
                if (bean != null && list != null && list.size() != 0) {

                    // A page-1 result replaces the list rather than being added after it, which is
                    // what makes refresh show fresh data.
                    if (currentPage == 1 && listBeans.size() != 0) {
                        listBeans.clear();
                    }
                    listBeans.addAll(list);

                    announcementAdapter.notifyDataSetChanged();
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }

                } else {
                    // An empty later page rolls the field back, so if page 3 returns nothing the
                    // field goes back to 2 and the footer shows no more data.
                    if (currentPage != 1) {
                        AnnouncementActivity.this.currentPage--;
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed first page only ends the refresh; a failed later page rolls back the
                // page as in onSuccess and ends loading as unsuccessful, so retrying asks for the
                // same page.
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    AnnouncementActivity.this.currentPage--;
                    refreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onDispose(Disposable disposable) {
                AnnouncementActivity.this.disposable = disposable;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing the in-flight request before the activity is torn down stops its callbacks
        // from touching released views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
