/*
 * Declares no fields or methods; an instance carries no data beyond its type.
 */
package com.velratix.cardealer.entity;

public class BuyWeiBaoReportEntity {
}
