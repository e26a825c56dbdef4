/*
 * Plain holder for a recognised address; its nested Item carries country, region, locality and
 * street as strings.
 */
package com.synetec.handscanner.model;

/**
 * 名片识别：地址
 */
public class BusinessCardRecognitionAddress {
    public Item item;

    public static class Item {
        public String country;
        public String region;
        public String locality;
        public String street;
    }
}
