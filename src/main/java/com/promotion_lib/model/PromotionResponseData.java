package com.promotion_lib.model;

/** The promotion shown on the home menu. */
public class PromotionResponseData {
    public String title;
    public String message;
}
