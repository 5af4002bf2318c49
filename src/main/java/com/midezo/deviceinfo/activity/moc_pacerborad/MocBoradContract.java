/*
 * Declares one ranking query that takes credentials, imei, date, type and paging arguments.
 */
package com.midezo.deviceinfo.activity.moc_pacerborad;

/** The step ranking board's presenter side. */
public class MocBoradContract {

    public interface IPrestener {
        void queryMocBoradData(String openid, String accesstoken, String imei, String date, String type,
                               int page, int size);
    }
}
