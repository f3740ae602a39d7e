/*
 * Drives a three-level car-type picker whose first, second and third lists come back from mModel
 * through onRequestCallBack, keyed by request codes 1000, 1001, 1002 and 1003. handlerIntent picks
 * the mode: requestCode extra 1 loads one list where a tap returns that item at once; any other
 * value loads the first level and drills down on taps. When AppConfig already holds ids, or a
 * CarModelDiffResult was supplied, each callback preselects the matching entry and requests the
 * next level, cascading down to the third list. The chosen ids and full name are written into
 * static AppConfig fields, which carry the selection into later runs.
 */
package com.velratix.cardealer.model.modify.cartype;

import android.content.Intent;
import android.util.Log;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.entity.CarType;
import com.velratix.cardealer.listener.RequestListener;

import java.util.ArrayList;

public class CarTypePresenter extends CarTypeContract.Presenter implements RequestListener {
    /**
     * Set in onStart from the application and passed to every model request; it stays null until
     * onStart has run.
     */
    private Account account;
    /**
     * Id of the first-level item the user tapped; in thirdItemOnClickEvent it wins over first_ct
     * when written to AppConfig.FIRST_ID.
     */
    private String firstID;
    private String secondID;
    private ArrayList<CarType> first_List;
    private ArrayList<CarType> second_list;
    private ArrayList<CarType> third_list;
    private String first_ct, second_ct;
    /**
     * Currently selected entry per level, filled by taps or by preselection, and handed back
     * through setResultToUsed.
     */
    private CarType mOne, mTwo, mThree;
    private CarModelDiffResult carModelDiffResult;
    /**
     * True only when the intent's requestCode extra is 1; a first-level tap then returns that item
     * instead of loading the second level.
     */
    private boolean isChooseCartype;
    /**
     * Becomes true once a third-level entry has been preselected; after that, callback 1001 skips
     * its AppConfig/diff-result preselection, so a later second-level response does not reselect
     * and re-request.
     */
    private boolean showOnce = false;

    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    void onLetterUpdate(String letter) {
        // Scrolls to the first entry whose getChar_new equals the letter ignoring case, e.g. "b"
        // matches an entry with "B"; with no match nothing changes.
        if (first_List == null)
            return;
        int len = first_List.size();
        for (int i = 0; i < len; i++) {
            if (first_List.get(i).getChar_new().equalsIgnoreCase(letter)) {
                mView.firstAdapterUpdate(i);
                mView.setLetterText(letter);
                break;
            }
        }
    }

    @Override
    void setCarModelDiffResult(CarModelDiffResult carModelDiffResult) {
        this.carModelDiffResult = carModelDiffResult;
    }

    @Override
    void getIntentId(Intent intent) {
    }

    @Override
    public void handlerIntent(Intent intent) {
        // A missing extra gives -1, which takes the drill-down branch like any value other than 1.
        int type = intent.getIntExtra("requestCode", -1);
        if (type == 1) {
            isChooseCartype = true;
            mView.hideQuickIndex();
            mModel.getModel(account, this);
        } else {

            // The intent's result replaces one set through setCarModelDiffResult only when the
            // extra is present.
            if (intent.hasExtra("carModelDiffResult")) {
                CarModelDiffResult result = intent.getParcelableExtra("carModelDiffResult");
                carModelDiffResult = result;
            }
            getFirstItemData();
        }
    }

    @Override
    void getFirstItemData() {
        mModel.getFirstItemData(account, this);
    }


    @Override
    void firstItemOnClickEvent(int position) {
        if (isChooseCartype) {
            CarType carType = first_List.get(position);
            // Only the first-level item is returned; the second and third slots are null.
            mView.setResultToUsed(carType.getName(), carType, null, null);
        } else {

            // Remembers the tapped brand and requests its second level; the answer arrives later
            // through onRequestCallBack.
            mOne = first_List.get(position);
            firstID = mOne.getId();
            mView.refreshFirstAdapter();
            mModel.getSecondItemData(account, firstID, this);
        }
    }

    @Override
    void secondItemOnClickEvent(int position) {
        mTwo = second_list.get(position);
        secondID = mTwo.getId();
        mView.refreshSecondAdapter();
        mModel.getThirdItemData(account, secondID, this);
    }

    @Override
    void thirdItemOnClickEvent(int position) {
        mThree = third_list.get(position);
        String third_ct = mThree.getId();
        // first_ct/second_ct are written before firstID/secondID, so ids from taps take
        // precedence; without a tap, AppConfig keeps whatever was preselected earlier.
        if (first_ct != null) {
            AppConfig.FIRST_ID = first_ct;
        }
        if (second_ct != null) {
            AppConfig.SECOND_ID = second_ct;
        }
        if (firstID != null) {
            AppConfig.FIRST_ID = firstID;
        }
        if (secondID != null) {
            AppConfig.SECOND_ID = secondID;
        }
        // The third id and full name are always overwritten with the tapped entry.
        AppConfig.THIRD_ID = third_ct;
        String fullName = mThree.getFullname();
        AppConfig.FUll_NAME = fullName;
        mView.setResultToUsed(fullName, mOne, mTwo, mThree);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        // requestCode is unboxed for the switch, so a null code throws a NullPointerException.
        switch (requestCode) {
            case 1000://品牌
                first_List = (ArrayList<CarType>) data;
                if (first_List == null) return;
                mView.initFirstAdapter(first_List);
                // With no stored first id and no diff result, the list is shown without any
                // preselection.
                if (StringUtils.isEmpty(AppConfig.FIRST_ID) && carModelDiffResult == null) {
                    return;
                }

                int len = first_List.size();
                for (int i = 0; i < len; i++) {
                    // With a diff result, entries are matched by brand name and the matched id is
                    // written back to AppConfig.FIRST_ID; this branch has no break, so every name
                    // match requests its own second level.
                    if (carModelDiffResult == null) {
                        if (first_List.get(i).getId().equals(AppConfig.FIRST_ID)) {
                            mOne = first_List.get(i);
                            mView.setFirstItemSelection(i);
                            mView.refreshFirstAdapter();
                            mView.firstAdapterUpdate(i);
                            mModel.getSecondItemData(account, AppConfig.FIRST_ID, this);
                            break;
                        }
                    } else {
                        if (first_List.get(i).getName().equals(carModelDiffResult.getBrandName())) {
                            AppConfig.FIRST_ID = first_List.get(i).getId();
                            mOne = first_List.get(i);
                            mView.setFirstItemSelection(i);
                            mView.refreshFirstAdapter();
                            mView.firstAdapterUpdate(i);
                            mModel.getSecondItemData(account, AppConfig.FIRST_ID, this);
                        }
                    }

                }
                break;
            case 1001:
                second_list = (ArrayList<CarType>) data;
                // Only this case guards against a detached view.
                if (mView == null) return;
                mView.initSencondAdapter(second_list);

                // The third level is requested with second_ct even when no entry in the new list
                // matched it.
                if (second_ct != null && second_list != null) {
                    len = second_list.size();
                    for (int i = 0; i < len; i++) {
                        if (second_list.get(i).getId().equals(second_ct)) {
                            mTwo = second_list.get(i);
                            mView.setSecondItemSelection(i);
                            mView.refreshSecondAdapter();
                            mView.sencondAdapterUpdate(i);
                            break;
                        }
                    }
                    mModel.getThirdItemData(account, second_ct, this);
                }
                if (!StringUtils.isEmpty(AppConfig.SECOND_ID) || carModelDiffResult != null) {
                    // Preselection runs only until showOnce is set by a third-level match.
                    if (second_list != null && !showOnce) {
                        len = second_list.size();
                        boolean matched = false;
                        for (int i = 0; i < len; i++) {
                            if (carModelDiffResult == null) {
                                // No break here, so the last matching entry stays selected. The
                                // third level is requested with AppConfig.SECOND_ID only if
                                // an entry matched.
                                if (second_list.get(i).getId().equals(AppConfig.SECOND_ID)) {
                                    mTwo = second_list.get(i);
                                    matched = true;
                                    mView.setSecondItemSelection(i);
                                    mView.sencondAdapterUpdate(i);
                                }
                            } else {
                                // With a diff result, entries are matched by serial name and the
                                // matched id is stored in AppConfig.SECOND_ID before the third
                                // level is requested.
                                if (second_list.get(i).getName().equals(carModelDiffResult.getSerialName())) {
                                    AppConfig.SECOND_ID = second_list.get(i).getId();
                                    mTwo = second_list.get(i);
                                    matched = true;
                                    mView.setSecondItemSelection(i);
                                    mView.sencondAdapterUpdate(i);
                                }
                            }

                        }
                        if (matched) mModel.getThirdItemData(account, AppConfig.SECOND_ID, this);
                    }
                }

                break;
            case 1002:
                third_list = (ArrayList<CarType>) data;
                // The selection is reset to -1 before matching, so an index from a previous list
                // is not highlighted when nothing matches.
                mView.showThirdDialog(third_list);
                mView.setThirdItemSelection(-1);
                mView.refreshThirdAdapter();
                if (!StringUtils.isEmpty(AppConfig.THIRD_ID) || carModelDiffResult != null) {
                    if (third_list != null) {
                        len = third_list.size();
                        for (int i = 0; i < len; i++) {

                            if (carModelDiffResult == null) {
                                if (third_list.get(i).getId().equals(AppConfig.THIRD_ID)) {
                                    Log.e("三级菜单选中", i + "");
                                    mThree = third_list.get(i);
                                    mView.setThirdItemSelection(i);
                                    mView.thirdAdapterUpdate(i);
                                    mView.refreshThirdAdapter();
                                    showOnce = true;
                                }
                            } else {
                                // Matching by the diff result's name also writes the matched id to
                                // AppConfig.THIRD_ID, so it is kept for later preselection.
                                if (third_list.get(i).getName().equals(carModelDiffResult.getName())) {
                                    AppConfig.THIRD_ID = third_list.get(i).getId();
                                    mThree = third_list.get(i);
                                    mView.setThirdItemSelection(i);
                                    mView.thirdAdapterUpdate(i);
                                    mView.refreshThirdAdapter();
                                    showOnce = true;
                                }
                            }
                        }
                    }
                }
                break;

            case 1003:
                // Replaces the first list and its adapter without any preselection.
                first_List = (ArrayList<CarType>) data;
                if (first_List == null) return;
                mView.initFirstAdapter(first_List);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
