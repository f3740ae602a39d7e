/*
 * Event holding a report data entry and an int type in public fields that the constructor sets.
 */
package com.velratix.cardealer.function.event;

import com.velratix.cardealer.entity.ReportInfoEntity;

public class IllagalEvent {

    public IllagalEvent(ReportInfoEntity.DataBean reportInfoData,int type) {
        this.mReportInfoData = reportInfoData;
        iType = type;
    }

    public ReportInfoEntity.DataBean mReportInfoData;
    public int iType;
}
