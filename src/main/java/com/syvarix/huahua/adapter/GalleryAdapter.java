package com.syvarix.huahua.adapter;

/**
 * MyInfoFragment only declares a field of this type and never uses it; the outfit strip is filled
 * by EnableHorizontalScrollViewAdapter.
 */
public class GalleryAdapter {
}
