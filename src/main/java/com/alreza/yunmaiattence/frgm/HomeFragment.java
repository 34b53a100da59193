/*
 * Shows the logged-in employee's card and a four-column grid of attendance entries, and opens the
 * detail, settings, punch and monthly screens. initData wires the grid and requests the profile
 * using the employeeId and enterpriseId stored in SPUtil. bindUserInfo then saves the profile
 * fields back to SPUtil and fills the card. The request's Disposable is kept so onDestroyView can
 * cancel it, and onActivityResult reloads the head picture from SPUtil after the detail screen
 * reports a change.
 */
package com.alreza.yunmaiattence.frgm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alreza.common_base.base.BaseFragment;
import com.alreza.common_base.base.IPresenter;
import com.alreza.common_base.base.IView;
import com.alreza.common_base.util.SPUtil;
import com.alreza.yunmaiattence.R;
import com.alreza.yunmaiattence.activity.AttenceActivity;
import com.alreza.yunmaiattence.activity.MyAttenceActivity;
import com.alreza.yunmaiattence.activity.SettingActivity;
import com.alreza.yunmaiattence.activity.UserInfoActivity;
import com.alreza.yunmaiattence.adapter.HomefragmentAdapter;
import com.alreza.yunmaiattence.bean.StructureUserInfoBean;
import com.alreza.yunmaiattence.enum_.EmployeeNature;
import com.alreza.yunmaiattence.impl.RecycleviewItemClickCallBack;
import com.alreza.yunmaiattence.net.BaseObserver;
import com.alreza.yunmaiattence.net.EmployeeRetrofitFactory;
import com.alreza.yunmaiattence.net.NetApi;
import com.alreza.yunmaiattence.util.UploadIMG;

import io.reactivex.disposables.Disposable;

/**
 * The home tab: the user's card and the grid of attendance entries. Loading the profile also
 * stores the values (name, post, jobNumber...) that the other screens read from SPUtil.
 */
public class HomeFragment extends BaseFragment {

    /**
     * UserInfoActivity answers this request with "success"=true after an avatar change.
     */
    private static final int REQUEST_USER_INFO = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /**
     * Bound as EditText, so the view with this id in the layout must be an EditText.
     */
    @BindView(R.id.tv_post)
    EditText tv_post;
    @BindView(R.id.tv_user_status)
    TextView tv_user_status;

    /**
     * Set by onDispose when the profile request subscribes; onDestroyView disposes it.
     */
    Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.frgm_home_layout;
    }

    @Override
    protected void initData() {
        // The adapter reports tile clicks through the callback set here rather than through the
        // RecyclerView.
        HomefragmentAdapter adapter = new HomefragmentAdapter(getActivity());
        adapter.setClickCallBack(new RecycleviewItemClickCallBack() {
            @Override
            public void clickCallBack(Object... args) {
                // The adapter passes the clicked position as the only argument.
                switch ((Integer) args[0]) {
                    // Position 0 opens punching and position 1 the month attendance; any other
                    // tile does nothing here.
                    case 0:
                        startActivity(new Intent(getActivity(), AttenceActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MyAttenceActivity.class));
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);

        // The stored ids must be Integers for these casts; when they are absent, -1 is sent for
        // both ids.
        int employeeId = (int) SPUtil.get(getActivity(), "employeeId", -1);
        int enterpriseId = (int) SPUtil.get(getActivity(), "enterpriseId", -1);
        getUserInfo(employeeId, enterpriseId);
    }

    @Override
    protected IView createView() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * The reply goes through BaseObserver. A non-null body fills the card and SPUtil, while a
     * failure only restores the head picture from the last stored URL.
     */
    public void getUserInfo(int employeeId, int enterpriseId) {
        NetApi.toSubscribe(EmployeeRetrofitFactory.getInstance().API()
                .getStructureUserInfo(employeeId, enterpriseId), new BaseObserver<StructureUserInfoBean>(getActivity()) {
            @Override
            protected void onSuccess(StructureUserInfoBean data) {
                if (data != null) {
                    bindUserInfo(data);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // On failure the name, post and status keep whatever they showed before.
                UploadIMG.bindImageByGlide(getActivity(), iv_head_pic, (String) SPUtil.get(getActivity(), "headPicUrl", ""));
            }

            @Override
            public void onDispose(Disposable d) {
                disposable = d;
            }
        });
    }

    /**
     * Writes SPUtil first and then the views. Null strings become "" through text(), while
     * jobNumber and departmentId are stored as ints.
     */
    final void bindUserInfo(StructureUserInfoBean data) {
        String headPicUrl = data.getHeadPortrait() == null ? "" : data.getHeadPortrait();
        // 其他页面从SP读取这些个人信息
        SPUtil.put(getActivity(), "name", text(data.getName()));
        SPUtil.put(getActivity(), "departmentName", text(data.getDepartmentName()));
        SPUtil.put(getActivity(), "post", text(data.getPostName()));
        SPUtil.put(getActivity(), "jobNumber", data.getJobNumber());
        SPUtil.put(getActivity(), "enterpriseName", text(data.getEnterpriseName()));
        SPUtil.put(getActivity(), "departmentId", data.getDepartmentId());
        SPUtil.put(getActivity(), "headPicUrl", headPicUrl);

        tv_company_name.setText(text(data.getEnterpriseName()));
        tv_user_name.setText(text(data.getName()));
        // Shows the department and post joined by "-", e.g. "Sales-Manager"; with no post name the
        // line keeps its previous text.
        if (data.getPostName() != null) {
            tv_post.setText(data.getDepartmentName() + "-" + data.getPostName());
        }
        // An unknown employeeNature code leaves the status text empty.
        tv_user_status.setText(EmployeeNature.getNature(data.getEmployeeNature()));
        UploadIMG.bindImageByGlide(getActivity(), iv_head_pic, headPicUrl);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Any of the three views opens the details screen for a result under REQUEST_USER_INFO.
     */
    @OnClick({R.id.iv_head_pic, R.id.tv_user_name, R.id.tv_user_status})
    public void goInfo(View view) {
        startActivityForResult(new Intent(getActivity(), UserInfoActivity.class), REQUEST_USER_INFO);
    }

    @OnClick(R.id.iv_ding)
    public void goSetting(View view) {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 头像修改成功后重新加载头像
        if (requestCode == REQUEST_USER_INFO && resultCode == Activity.RESULT_OK
                && data != null && data.getBooleanExtra("success", false)) {
            // The URL comes from SPUtil, not from the result intent, so the picture changes only
            // if the new URL was stored under headPicUrl.
            UploadIMG.bindImageByGlide(getActivity(), iv_head_pic, (String) SPUtil.get(getActivity(), "headPicUrl", ""));
        }
    }

    @Override
    public void onDestroyView() {
        // The reply would otherwise reach views that are about to be unbound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
