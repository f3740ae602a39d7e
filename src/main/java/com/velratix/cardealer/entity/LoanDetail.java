/*
 * Maps a loan plan response read by Gson: figures for each period under the JSON keys 12, 24 and
 * 36, plus plan text, amounts and a list of extra name and value pairs. It has only getters, so
 * instances come from deserialization, and any key missing from the JSON leaves its field null.
 * Renamed fields use @SerializedName, and the others match JSON keys by their Java names.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoanDetail {

    /**
     * Bound to the literal key "12" in the JSON object; the 24 and 36 fields below work the same
     * way.
     */
    @SerializedName("12")
    private LoanPeriodDetail loanPeriod12Detail;

    public LoanPeriodDetail getLoanPeriod12Detail() {
        return loanPeriod12Detail;
    }

    @SerializedName("24")
    private LoanPeriodDetail loanPeriod24Detail;

    public LoanPeriodDetail getLoanPeriod24Detail() {
        return loanPeriod24Detail;
    }

    @SerializedName("36")
    private LoanPeriodDetail loanPeriod36Detail;

    public LoanPeriodDetail getLoanPeriod36Detail() {
        return loanPeriod36Detail;
    }

    private String loanBase;


    public String getLoanBase() {
        return loanBase;
    }


    private String planName;

    public String getPlanName() {
        return planName;
    }

    private List<LoanDetailExtra> extra;

    private String actualLoan;

    public String getActualLoan() {
        return actualLoan;
    }

    public List<LoanDetailExtra> getExtra() {
        return extra;
    }

    @SerializedName("sqtj")
    private String applyCondition;

    public String getApplyCondition() {
        return applyCondition;
    }

    @SerializedName("sxcl")
    private String materialNeeded;

    public String getMaterialNeeded() {
        return materialNeeded;
    }

    @SerializedName("des")
    private String productDes;

    public String getProductDes() {
        return productDes;
    }

    /**
     * Three text figures for one period; being static, it needs no enclosing LoanDetail to be
     * constructed.
     */
    public static class LoanPeriodDetail {
        private String loanInterest;

        public String getLoanInterest() {
            return loanInterest;
        }

        private String monthlyPayment;

        public String getMonthlyPayment() {
            return monthlyPayment;
        }

        private String firstPay;

        public String getFirstPay() {
            return firstPay;
        }
    }

    /**
     * One extra name and value, both text; getExtra returns null, not an empty list, when the JSON
     * has no extra key.
     */
    public static class LoanDetailExtra {
        private String name;

        public String getName() {
            return name;
        }

        private String val;

        public String getVal() {
            return val;
        }
    }
}
