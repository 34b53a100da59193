package com.alreza.yunmaiattence.frgm;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseFragment;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.activity.AnnouncementActivity;
import com.alreza.yunmaiattence.activity.NotifyActivity;
import com.alreza.yunmaiattence.bean.MsgCountBean;
import com.alreza.yunmaiattence.customview.MsgFragmentContentRawView;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.net.StructureRetrofitFactory;

import io.reactivex.disposables.Disposable;

/**
 * This is the message tab. Its two rows open the notify and announcement screens, and initData
 * requests the message counts.
 */
public class MsgFragment extends BaseFragment {

    @BindView(R.id.tongzhi_RawView)
    MsgFragmentContentRawView tongzhiRawView;
    @BindView(R.id.gonggao_RawView)
    MsgFragmentContentRawView gonggaoRawView;
    private int num = 0;
    private int id;

    @Override
    protected void initData() {
        // Passes 1 as the default for employeeId. The cast needs the stored value to be an
        // Integer, or it throws ClassCastException.
        id = (int)SPUtil.get(getActivity(),"employeeId",1);
        getData(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgm_msg_layout;
    }

    /**
     * There is no view or presenter here. The count request goes straight through NetApi.
     */
    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    public void getData( int id){
        // The observer writes into both rows, so the views must still be bound when the
        // response arrives.
        NetApi.toSubscribe(StructureRetrofitFactory.getInstance().API().getMsgCount(id),
                new MsgCountObserver(this, getActivity(), false, false, false));
    }

    @OnClick(R.id.gonggao_RawView)
    public void gonggaoClick() {
        startActivity(new Intent(getActivity(), AnnouncementActivity.class));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick(R.id.tongzhi_RawView)
    public void tongzhiClick() {
        startActivity(new Intent(getActivity(), NotifyActivity.class));
    }

    /**
     * Updates tongzhiRawView (notices) and gonggaoRawView (announcements) from the message-count
     * response. The three false flags go to BaseObserver unchanged.
     */
    static class MsgCountObserver extends BaseObserver<MsgCountBean> {
        final MsgFragment fragment;

        MsgCountObserver(MsgFragment fragment, Context context, boolean isShowWhenRequest, boolean isDismissWhenSuccess, boolean isDismissWhenError) {
            super(context, isShowWhenRequest, isDismissWhenSuccess, isDismissWhenError);
            this.fragment = fragment;
        }

        @Override
        protected void onSuccess(MsgCountBean bean) {
            if (bean!=null) {
                fragment.tongzhiRawView.setNotifyNum(bean.getCommonmessage());
                fragment.gonggaoRawView.setNotifyNum(bean.getSystemmessage());
            }
        }

        @Override
        protected void onFailure(Throwable e) {
            // On failure the shown count is reset to 0.
            fragment.tongzhiRawView.setNotifyNum(0);
            fragment.gonggaoRawView.setNotifyNum(0);
        }

        @Override
        public void onDispose(Disposable disposable) {
        }
    }
}
