/*
 * Shows a paged list of notices for the stored enterprise and department, with pull-to-refresh and
 * load-more. initData sets up the adapter and both refresh listeners, reads the two ids from
 * SPUtil, then loads page 1. Every load goes through getData, whose callback replaces the list for
 * page 1 and appends to it for later pages. currentPage is shared between the listeners and the
 * callbacks, so an empty or failed load-more winds it back. Tapping a row opens
 * AnnouncementDetailActivity with that row's date, title and content.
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
import com.alreza.yunmaiattence.bean.NoticeMsgBean;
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

public class NotifyActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Page index starts at 1. Load-more increments it before the request, and an empty or failed
     * later page steps it back.
     */
    int currentPage = 1;
    /**
     * Both ids default to -1 when SPUtil has no stored value, and they are sent as they stand in
     * every request.
     */
    private int enterpriseId;
    private int departmentId;
    /**
     * Backing list shared with the adapter; getData changes it in place and then notifies the
     * adapter, so it must not be replaced by a new list.
     */
    List<AnnouncementMsgBean.ListBean> listBeans = new ArrayList<>();
    AnnouncementAdapter adapter;

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected void initData() {
        // Notices have the fields of announcements, so they are shown and opened the same way.
        adapter = new AnnouncementAdapter(this, listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setClickCallBack(new RecycleviewItemClickCallBack() {
            @Override
            public void clickCallBack(Object... objects) {
                Bundle bundle = new Bundle();
                // The adapter's callback passes date, title and content as its first three
                // arguments, in that order, all as strings.
                bundle.putString("date", (String) objects[0]);
                bundle.putString("title", (String) objects[1]);
                bundle.putString("content", (String) objects[2]);
                startActivity(new Intent(NotifyActivity.this, AnnouncementDetailActivity.class).putExtras(bundle));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                // Refresh restarts at page 1 and clears the no-more-data flag that an earlier
                // empty page set, so load-more works again.
                refreshLayout.resetNoMoreData();
                getData(currentPage);
            }
        }).setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment: when the counter is 2 it becomes 3, and page 3 is requested.
                getData(++currentPage);
            }
        });
        departmentId = (int) SPUtil.get(this, "departmentId", -1);
        enterpriseId = (int) SPUtil.get(this, "enterpriseId", -1);
        getData(currentPage);

    }

    /**
     * 获取信息列表
     */
    public void getData(final int currentpage) {
        // Pages hold 10 items. currentpage is the page that was asked for, kept apart from the
        // shared counter so the callback knows which page answered.
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().getNoticeMsgContent(enterpriseId, departmentId, currentpage, 10), new BaseObserver<NoticeMsgBean>(this) {

            @Override
            protected void onSuccess(NoticeMsgBean t) {
                if(refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh();
                }
                List<NoticeMsgBean.ListBean> list = t.getList();
                if (t == null || list == null || list.size() == 0) {
                    // An empty first page leaves the shown list unchanged. An empty later page,
                    // say page 4, sets the counter back to 3 and marks the end, so load-more stops
                    // asking.
                    if(currentpage != 1) {
                        --currentPage;
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }else {
                    if (currentpage == 1) {
                        // Page 1 replaces what was shown, so a refresh does not repeat rows.
                        listBeans.clear();
                    }
                    listBeans.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }

                }



            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed later page steps the counter back, so the next load-more asks for it
                // again.
                if (currentpage != 1) {
                    --currentPage;
                }
                // Both indicators are stopped, since either a refresh or a load-more may have
                // started this request; false marks the load-more as unsuccessful.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void onDispose(Disposable d) {

            }
        });
    }

    @OnClick(R.id.title_back)
    public void back(){
        finish();
    }
}
