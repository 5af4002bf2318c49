package com.pribedex.blqapp.bean;

import com.lk.baselibrary.base.BaseResponse;

/** The banner slides of the older banner call; only named by the home view's contract. */
public class SlideShowResponse extends BaseResponse {
}
