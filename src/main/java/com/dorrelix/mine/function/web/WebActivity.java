package com.dorrelix.mine.function.web;

/** A web page ("adUrl") under its title ("adTitle"), opened by name from the home screen's floating button. */
public class WebActivity extends AdTxWebActivity {
}
