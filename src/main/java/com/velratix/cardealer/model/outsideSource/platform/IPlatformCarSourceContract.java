/*
 * Contract for the platform car-source lists and the Filter that carries the user's search
 * choices. The mode constants tell a search page from a normal page. The type constants pick which
 * kind of car list is shown, and PlatformCarSourceAdapter maps them to row strategies. The
 * presenter owns a Filter that can be read or replaced, and the view shows a Filter and reports
 * progress. Filter keeps an id and a display name for each choice. While its loading flag is set,
 * most of its setters return without storing anything, so choices made during a request are
 * dropped.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.list.IListContract;

public interface IPlatformCarSourceContract {

    //搜索页面
    int MODE_SEARCH = 1;
    //普通页面
    int MODE_NORMAL = 0;

    //车源类型
    int TYPE_OLD_SOURCE = 0;
    /**
     * PlatformCarSourceAdapter chooses its row strategy from these values, and any value outside
     * them falls back to the old-car strategy.
     */
    int TYPE_NEW_SOURCE = 1;
    int TYPE_SAME_SOURCE = 2;
    int TYPE_DISPOSITION = 3;


    /**
     * Progress display comes from IProgressAble; showFilter pushes a Filter's choices onto the
     * screen.
     */
    interface IView extends IListContract.IView<PlatformNewCar>, IProgressAble {
        void showFilter(Filter filter);
    }

    interface IPresenter extends IBasePresenter<IView>, IListContract.IPresenter {

        /**
         * The setters below replace the filter and the list type that the presenter queries with.
         */
        void callRefresh();

        Filter getFilter();

        void setFilter(Filter arg);

        /**
         * Takes one of the TYPE_ constants above.
         */
        void setType(int type);

    }

    /**
     * 过滤器类
     */
    class Filter implements Cloneable {
        /**
         * A new Filter has every id at 0 and every name empty, except carNumber, which is null.
         */
        private int brandId = 0;
        private int locateId = 0;
        private int priceId = 0;
        private int yearId = 0;
        private int tagId = 0;

        private String content = "";
        /**
         * carNumber, provinceName and the loading flag are the only fields whose setters ignore
         * isLoading.
         */
        private String carNumber;
        private String brandName = "";
        private String provinceName = "";
        private String cityName = "";
        private String priceName = "";
        private String yearName = "";
        private String tagName = "";

        //加载中时忽略选项的修改
        private boolean isLoading;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            // The value is dropped silently while loading, so a caller cannot tell whether the
            // change was kept.
            if (isLoading) return;
            this.brandId = brandId;
        }

        public int getLocateId() {
            return locateId;
        }

        public void setLocateId(int cityId) {
            if (isLoading) return;
            this.locateId = cityId;
        }

        public int getPriceId() {
            return priceId;
        }

        public void setPriceId(int priceId) {
            if (isLoading) return;
            this.priceId = priceId;
        }

        public int getYearId() {
            return yearId;
        }

        public void setYearId(int yearId) {
            if (isLoading) return;
            this.yearId = yearId;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            if (isLoading) return;
            this.tagId = tagId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            if (isLoading) return;
            this.content = content;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            if (isLoading) return;
            this.brandName = brandName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            if (isLoading) return;
            this.cityName = cityName;
        }

        public String getPriceName() {
            return priceName;
        }

        public void setPriceName(String priceName) {
            if (isLoading) return;
            this.priceName = priceName;
        }

        public String getYearName() {
            return yearName;
        }

        public void setYearName(String yearName) {
            if (isLoading) return;
            this.yearName = yearName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            if (isLoading) return;
            this.tagName = tagName;
        }

        public boolean isLoading() {
            return isLoading;
        }

        /**
         * This is the only way to clear the flag; while it stays true, every guarded setter does
         * nothing.
         */
        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        /**
         * A field-by-field copy. All fields are ints, Strings or a boolean, so the copy changes
         * independently of the source, and it keeps the source's loading flag.
         */
        @Override
        protected Filter clone() throws CloneNotSupportedException {
            return (Filter) super.clone();
        }

        @Override
        public String toString() {
            // Lists every field, including the loading flag, in declaration order.
            return "Filter{" +
                    "brandId=" + brandId +
                    ", locateId=" + locateId +
                    ", priceId=" + priceId +
                    ", yearId=" + yearId +
                    ", tagId=" + tagId +
                    ", content='" + content + '\'' +
                    ", carNumber='" + carNumber + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", priceName='" + priceName + '\'' +
                    ", yearName='" + yearName + '\'' +
                    ", tagName='" + tagName + '\'' +
                    ", isLoading=" + isLoading +
                    '}';
        }
    }
}
