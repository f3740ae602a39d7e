/*
 * Holds a report data entry and an int type in public fields, set once by the constructor.
 */
package com.velratix.cardealer.function.event;

import com.velratix.cardealer.entity.ReportInfoEntity;

public class RecheckEvent {

    public RecheckEvent(ReportInfoEntity.DataBean reportInfoData,int type) {
        this.mReportInfoData = reportInfoData;
        iType = type;
    }

    public ReportInfoEntity.DataBean mReportInfoData;
    public int iType;
}
