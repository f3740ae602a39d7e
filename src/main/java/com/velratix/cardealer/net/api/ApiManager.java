/*
 * Hands out one lazily created Retrofit service per API interface, each built by
 * AppHttpClient.create. Every service sits in its own nested holder class. The JVM initializes
 * that class, and so calls create, only when its accessor first reads the field. Class
 * initialization runs once even under concurrent first calls, so each service is created at most
 * once.
 */
package com.velratix.cardealer.net.api;

import cn.privalio.gz.common.net.AppHttpClient;

public class ApiManager {

    /**
     * If AppHttpClient.create throws while a holder initializes, the first access fails with
     * ExceptionInInitializerError and later ones with NoClassDefFoundError; the service is never
     * retried.
     */
    private static class AddressApiCreator {
        private static AddressApi addressApi = AppHttpClient.create(AddressApi.class);
    }

    private static class RoleApiCreator {
        private static RoleApi roleApi = AppHttpClient.create(RoleApi.class);
    }

    private static class TaskApiCreator {
        private static TaskApi taskApi = AppHttpClient.create(TaskApi.class);
    }

    private static class CarTypeApiCreator {
        private static CarTypeApi carTypeApi = AppHttpClient.create(CarTypeApi.class);
    }

    private static class ActivityShowCreator {
        private static ActivityShowApi activityShowApi = AppHttpClient.create(ActivityShowApi.class);
    }

    private static class OrcApiCreator {
        private static ORCApi orcApi = AppHttpClient.create(ORCApi.class);
    }

    private static class ReportApiCreator {
        private static ReportApi reportApi = AppHttpClient.create(ReportApi.class);
    }

    private static class ActivityApiCreator {
        private static ActivityApi activityApi = AppHttpClient.create(ActivityApi.class);
    }

    private static class UserApiCreator {
        private static UserApi userApi = AppHttpClient.create(UserApi.class);
    }

    private static class ValuationApiCreator {
        private static ValuationApi valuationApi = AppHttpClient.create(ValuationApi.class);
    }

    public static AddressApi addressApi() {
        return AddressApiCreator.addressApi;
    }

    public static RoleApi roleApi() {
        return RoleApiCreator.roleApi;
    }

    public static TaskApi taskApi() {
        return TaskApiCreator.taskApi;
    }

    public static CarTypeApi carTypeApi() {
        return CarTypeApiCreator.carTypeApi;
    }

    public static ActivityShowApi getActApi() {
        return ActivityShowCreator.activityShowApi;
    }

    public static ORCApi orcApi() {
        return OrcApiCreator.orcApi;
    }

    public static ReportApi reportApi() {
        return ReportApiCreator.reportApi;
    }

    public static ActivityApi activityApi() {
        return ActivityApiCreator.activityApi;
    }

    public static UserApi userApi() {
        return UserApiCreator.userApi;
    }

    public static ValuationApi valuationApi() {
        return ValuationApiCreator.valuationApi;
    }

}
