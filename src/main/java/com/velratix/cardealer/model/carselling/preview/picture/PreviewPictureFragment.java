/*
 * Shows a swipeable pager of pictures under a top bar that offers either a download button or two
 * rotate buttons. initData hands the fragment arguments to the presenter, which calls
 * setViewPagerData back. That builds the adapter, jumps to the start index and picks the button
 * mode from whether the current path is an existing file. Page changes update mCurrentPosition and
 * the title through the presenter. Download clicks are rate-limited and sent to confirmPic, while
 * rotate clicks rewrite the current file's EXIF orientation tag and refresh the pager.
 */
package com.velratix.cardealer.model.carselling.preview.picture;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.LogUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.HistoryPictruePagerAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.base.BaseFragment;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.image.PinchImageViewPager;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class PreviewPictureFragment extends BaseFragment<PreviewPicturePresenter, PreviewPictureModel> implements PreviewPictureContract.View,
        PinchImageViewPager.OnPageChangeListener {

    @BindView(R.id.actionbar_back)
    TextView actionbarBack;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_confirm)
    TextView actionbarConfirm;
    //TitleBar
    @BindView(R.id.custom_actionbar_title)
    RelativeLayout customActionbarTitle;
    @BindView(R.id.pager)
    PinchImageViewPager pager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Built in setViewPagerData. The rotate handlers call notifyDataSetChanged on it after
     * changing a file's EXIF tag.
     */
    private HistoryPictruePagerAdapter adapter;
    @BindView(R.id.iv_ccw)
    ImageView mIvCcw;
    @BindView(R.id.iv_cw)
    ImageView mIvCw;
    /**
     * Index of the page on screen. It is set from the start index and from onPageSelected, and the
     * rotate buttons use it to choose which file to edit.
     */
    private int mCurrentPosition;

    @Override
    protected Integer getContentId() {
        return R.layout.fragment_preview_picture_his;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Minimum gap in milliseconds between two accepted download clicks.
     */
    private static final long MIN_CLICK_TIME = 1000;

    @Override
    protected void initView() {
        actionbarTitle.setTextColor(Color.parseColor("#ffffff"));
        actionbarTitle.setText("图片视频列表");
        actionbarConfirm.setVisibility(View.VISIBLE);
        // Empty text leaves only the icon on the download button.
        actionbarConfirm.setText("");
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not be drawn.
        Drawable drawable = getResources().getDrawable(R.mipmap.down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actionbarConfirm.setCompoundDrawables(drawable, null, null, null);
        isCreate = true;
    }

    @Override
    protected void initData() {
        // The presenter reads the arguments and calls setViewPagerData back, so the adapter exists
        // once this returns with valid arguments.
        mPresenter.setPagerRes(getArguments());
        pager.setOffscreenPageLimit(0);

    }

    @Override
    protected void initListener() {
        // Lets onPageSelected keep mCurrentPosition and the title in step with swipes.
        pager.setOnPageChangeListener(this);
    }

    /**
     * Time of the last accepted download click. It starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm, R.id.iv_cw, R.id.iv_ccw})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                getMyActivity().finish();
                break;
            case R.id.actionbar_confirm:
                int currentItem = pager.getCurrentItem();

                // Take a last accepted click at 5000 ms. A click at 5800 is dropped because 800 is
                // not over 1000, and lastClickTime is left alone, so a click at 6100 passes.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_TIME) {
                    lastClickTime = currentTime;
                } else {
                    return;
                }
                mPresenter.confirmPic(currentItem);
                break;
            case R.id.iv_ccw:
                // Counterclockwise moves the tag back 90 degrees: ROTATE_90 becomes NORMAL, and
                // NORMAL becomes ROTATE_270.
                String path1 = mPresenter.getCurrentPath(mCurrentPosition);
                try {
                    // Opening the file or saving the tag can throw IOException, which is caught
                    // below and reported as a failed rotation.
                    ExifInterface exifInterface = new ExifInterface(path1);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    LogUtils.v("exif orientation:" + orientation);
                    // Undefined is treated as normal. Flipped or transposed values hit default; the
                    // file is left as it is and the rotation is reported as failed.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_UNDEFINED:
                        case ExifInterface.ORIENTATION_NORMAL:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                            break;
                        default:
                            ToastUtil.showShort("旋转失败");
                            return;
                    }
                    // Only the EXIF tag is written back and the pixel data is unchanged;
                    // notifyDataSetChanged then asks the pager to refresh its pages.
                    exifInterface.saveAttributes();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showShort("旋转成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShort("旋转失败");
                }
                break;
            case R.id.iv_cw:
                // Clockwise steps the tag forward 90 degrees through NORMAL, ROTATE_90,
                // ROTATE_180, ROTATE_270 and back to NORMAL. Undefined counts as NORMAL, and any
                // other value leaves the file untouched and shows the failure toast.
                String path = mPresenter.getCurrentPath(mCurrentPosition);
                try {
                    ExifInterface exifInterface = new ExifInterface(path);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    LogUtils.v("exif orientation:" + orientation);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_UNDEFINED:
                        case ExifInterface.ORIENTATION_NORMAL:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
                            break;
                        default:
                            ToastUtil.showShort("旋转失败");
                            return;
                    }
                    exifInterface.saveAttributes();
                    adapter.notifyDataSetChanged();
                    ToastUtil.showShort("旋转成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showShort("旋转失败");
                }
                break;
        }
    }

    @Override
    public BaseActivity getMyActivity() {
        // The host must be a BaseActivity, as PreviewActivity is, or this cast throws
        // ClassCastException.
        return (BaseActivity) getActivity();
    }

    @Override
    public void setViewPagerData(List fileinfoList, int index) {
        // Each call builds a new adapter that replaces any earlier one.
        adapter = new HistoryPictruePagerAdapter(fileinfoList, pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(index);
        // Keeps mCurrentPosition on the start page, so a rotate before any swipe edits the file on
        // screen.
        mCurrentPosition = index;
        // The mode is chosen from the start page's path. A path that names no existing local file,
        // such as a web address, shows download; an existing file shows the rotate buttons.
        String path = mPresenter.getCurrentPath(index);
        File file = new File(path);
        isShowActionbarConfirmBtn(!file.exists());
    }

    @Override
    public void isShowActionbarConfirmBtn(boolean isShow) {
        // 是否显示下载按钮
        actionbarConfirm.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The two rotate buttons always take the opposite visibility to the download button, so
        // only one mode is offered at a time.
        mIvCcw.setVisibility(!isShow ? View.VISIBLE : View.GONE);
        mIvCw.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(String name) {
        actionbarTitle.setText(name);
    }

    @Override
    public void showToast(int icon, String title) {
        // Shows the toast in the host activity with the given icon.
        ToastUtil.showShort(getMyActivity(), title, icon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the VM decides whether one runs.
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored first so that later rotate clicks act on the newly shown page.
        // The presenter then runs its network check and retitles the bar.
        mCurrentPosition = position;
        mPresenter.initTipView();
        mPresenter.refreshPager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
