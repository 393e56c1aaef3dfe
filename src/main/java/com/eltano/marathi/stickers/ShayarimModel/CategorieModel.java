/*
 * Mutable holder for one category row, filled field by field through its setters and read back by
 * its getters; nothing is validated, and fields not yet set read as 0 or null.
 */
package com.eltano.marathi.stickers.ShayarimModel;

/**
 * One shayari category: its position, display name, table name and thumbnail file name.
 */
public class CategorieModel {
    private int Id;
    private String Name;
    private String Tname;
    private String FileName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTname() {
        return Tname;
    }

    public void setTname(String tname) {
        Tname = tname;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
