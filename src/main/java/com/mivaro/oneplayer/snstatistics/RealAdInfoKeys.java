/*
 * Fills the ad-event key fields inherited from AdInfoKeys with the literal strings used in ad
 * statistics records, all in the constructor.
 */
package com.mivaro.oneplayer.snstatistics;

import com.mivaro.oneplayer.utils.sastatistic.sdk.AdInfoKeys;

public class RealAdInfoKeys extends AdInfoKeys {

    public RealAdInfoKeys() {
        aci = "aci";
        vv = "vv";
        plf = "plf";
        // Only this value's case differs from its field name: posid holds "posId", and string keys
        // compare case-sensitively.
        posid = "posId";
        aid = "aid";
        url_tp = "url_tp";
        url = "url";
        net_tp = "net_tp";
        cnt = "cnt";
        et = "et";
        rqul = "rqul";
        rqcd = "rqcd";
        mul = "mul";
        mtp = "mtp";
        lc = "lc";
        rsn = "rsn";
        errmsg = "errmsg";
        sequence = "sequence";
    }

}
