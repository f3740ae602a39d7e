/*
 * Groups loan programs by period under the JSON keys 12, 24 and 36, together with an actual loan
 * value. None of the three list getters ever returns null.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoanProgramHolder {
    @SerializedName("12")
    private List<LoanProgram> period12LoanProgram;

    /**
     * When the field is null, returns a new empty ArrayList that is not stored, so items added to
     * it are lost; call setPeriod12LoanProgram to keep a list. The 24 and 36 getters behave the
     * same way.
     */
    public List<LoanProgram> getPeriod12LoanProgram() {
        return period12LoanProgram == null ? new ArrayList<>() : period12LoanProgram;
    }

    @SerializedName("24")
    private List<LoanProgram> period24LoanProgram;

    public List<LoanProgram> getPeriod24LoanProgram() {
        return period24LoanProgram == null ? new ArrayList<>() : period24LoanProgram;
    }

    @SerializedName("36")
    private List<LoanProgram> period36LoanProgram;

    public List<LoanProgram> getPeriod36LoanProgram() {
        return period36LoanProgram == null ? new ArrayList<>() : period36LoanProgram;
    }

    private String actualLoan;

    /**
     * Unlike the list getters, returns null when the value is unset.
     */
    public String getActualLoan() {
        return actualLoan;
    }

    public void setPeriod12LoanProgram(List<LoanProgram> period12LoanProgram) {
        this.period12LoanProgram = period12LoanProgram;
    }

    public void setPeriod24LoanProgram(List<LoanProgram> period24LoanProgram) {
        this.period24LoanProgram = period24LoanProgram;
    }

    public void setPeriod36LoanProgram(List<LoanProgram> period36LoanProgram) {
        this.period36LoanProgram = period36LoanProgram;
    }

    public void setActualLoan(String actualLoan) {
        this.actualLoan = actualLoan;
    }
}
