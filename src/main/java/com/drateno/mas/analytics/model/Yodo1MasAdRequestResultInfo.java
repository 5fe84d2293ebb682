package com.drateno.mas.analytics.model;

/**
 * The record of one adapter request.
 */
public class Yodo1MasAdRequestResultInfo {

    public String adQualityResult;
}
