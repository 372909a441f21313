/*
 * Turns a logged request line into a GET URL by using the bracketed parameter list as the query
 * string. Any other input comes back unchanged.
 */
package com.hb.hostital.chy.log;

import com.hb.hostital.chy.util.StringUtil;

public class ParseLogToGet {

    public static String ParseLogToGet(String log) {
        String url = new String();

        if (!StringUtil.isEmpty(log)) {
            try {
                if ((log.contains("result") == false)
                        && (log.contains("request") == true)
                        && (log.contains("respanse") == false)
                        && log.contains("[")) {

                    // If no "]" follows the first "[", substring throws, and the catch returns the
                    // log as it was.
                    String paramInfo = log.substring(log.indexOf("[") + 1,
                            log.indexOf("]"));

                    // For example, "[a=1, b=2]" becomes "a=1&b=2".
                    paramInfo = paramInfo.replace(", ", "&");

                    url = "http://hospital.example/hbadmin/services/restserver.aspx?" + paramInfo;

                    log = url;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return log;
    }
}
