/*
 * Wraps a list result: rows holds the Audition entries, total keeps the count as an unparsed
 * string, and toString prints both.
 */
package com.dravovio.shougong.model;

import java.io.Serializable;
import java.util.List;

public class NewsAuditionData implements Serializable {
// ------------------------------最新试听(home - audition)------------------------------
    public String total;
    public List<Audition> rows;

    @Override
    public String toString() {
        return "NewsAuditionData{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }
}
