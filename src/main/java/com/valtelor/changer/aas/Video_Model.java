/*
 * Holds one file path; being Serializable lets it travel in Intent extras or Bundles.
 */
package com.valtelor.changer.aas;

import java.io.Serializable;

public class Video_Model implements Serializable {
    private String s_path;


    public String getPath() {
        return s_path;
    }

    public void setPath(String s_path) {
        this.s_path = s_path;
    }
}
