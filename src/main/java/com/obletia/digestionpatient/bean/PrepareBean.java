/*
 * Serializable holder for preparation details tied to a gastroscopy: a tablet time, a medicine
 * count and text content, all kept as Strings.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming a
 * field changes it, and copies serialized earlier no longer read back.
 */
public class PrepareBean implements Serializable {
    String TimeTablets;
    String numMedicine;
    String content;
    String gastroscopyId;

    public String getGastroscopyId() {
        return gastroscopyId;
    }

    public void setGastroscopyId(String gastroscopyId) {
        this.gastroscopyId = gastroscopyId;
    }

    public String getTimeTablets() {
        return TimeTablets;
    }

    public void setTimeTablets(String timeTablets) {
        TimeTablets = timeTablets;
    }

    public String getNumMedicine() {
        return numMedicine;
    }

    public void setNumMedicine(String numMedicine) {
        this.numMedicine = numMedicine;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
