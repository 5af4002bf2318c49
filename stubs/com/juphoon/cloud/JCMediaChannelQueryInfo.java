/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) channel query result. The app only names the type
 * (JCManager.onQuery); the stand-in never runs a query, so it carries nothing.
 */
package com.juphoon.cloud;

public class JCMediaChannelQueryInfo {

    JCMediaChannelQueryInfo() {
    }
}
