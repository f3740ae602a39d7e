/*
 * Adds nothing to ReportListBean; it is the same row under another type name.
 */
package com.velratix.cardealer.entity;

public class FastHistoryBean extends NewFastHistoryEntity.ReportListBean {
}
