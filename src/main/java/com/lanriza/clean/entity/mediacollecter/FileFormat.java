/*
 * Maps each file extension that the document and archive collecters recognise to the collecter
 * class name that claims it and to a drawable for its icon. DocumentCollecter and ZipCollecter
 * each select the entries whose categoryKey equals their own runtime class name. They then compare
 * a file's lower-cased format with the format field.
 */
package com.lanriza.clean.entity.mediacollecter;

import com.lanriza.clean.R;

public enum  FileFormat {
    TXT(DocumentCollecter.class.getName(),"txt", R.drawable.ic_format_txt),
    PDF(DocumentCollecter.class.getName(),"pdf", R.drawable.ic_format_pdf),
    DOC(DocumentCollecter.class.getName(),"doc", R.drawable.ic_format_doc),
    DOCX(DocumentCollecter.class.getName(), "docx", R.drawable.ic_format_doc),
    XLS(DocumentCollecter.class.getName(),"xls", R.drawable.ic_format_x),
    XLSX(DocumentCollecter.class.getName(),"xlsx", R.drawable.ic_format_x),
    PPT(DocumentCollecter.class.getName(),"ppt", R.drawable.ic_format_ppt),
    PPTX(DocumentCollecter.class.getName(),"pptx", R.drawable.ic_format_ppt),
    RAR(ZipCollecter.class.getName(),"rar", R.drawable.ic_format_zip),
    ZIP(ZipCollecter.class.getName(), "zip", R.drawable.ic_format_zip),
    CAB(ZipCollecter.class.getName(),"cab", R.drawable.ic_format_zip),
    ISO(ZipCollecter.class.getName(),"iso", R.drawable.ic_format_zip),
    JAR(ZipCollecter.class.getName(),"jar", R.drawable.ic_format_zip),
    ACE(ZipCollecter.class.getName(),"ace", R.drawable.ic_format_zip),
    /**
     * Lookups use the format string, not the constant name, so SZ matches "7z" and BZTWO matches
     * "bz2".
     */
    SZ(ZipCollecter.class.getName(), "7z", R.drawable.ic_format_zip),
    TAR(ZipCollecter.class.getName(), "tar", R.drawable.ic_format_zip),
    GZ(ZipCollecter.class.getName(),"gz", R.drawable.ic_format_zip),
    ARJ(ZipCollecter.class.getName(), "arj", R.drawable.ic_format_zip),
    LZH(ZipCollecter.class.getName(), "lzh", R.drawable.ic_format_zip),
    UUE(ZipCollecter.class.getName(), "uue", R.drawable.ic_format_zip),
    BZTWO(ZipCollecter.class.getName(), "bz2", R.drawable.ic_format_zip),
    Z(ZipCollecter.class.getName(), "z", R.drawable.ic_format_zip),
    /**
     * An empty category key equals no class name, so neither DocumentCollecter nor ZipCollecter
     * claims JSON.
     */
    JSON("", "json", R.drawable.ic_format_json)
    ;
    String categoryKey;

    public int getIcon() {
        return icon;
    }

    int icon;

    public String getFormat() {
        return format;
    }

    /**
     * Must stay lower-case, because callers lower-case the reported format before comparing.
     */
    String format;

    public String getCategoryKey() {
        return categoryKey;
    }

    FileFormat(String categoryKey, String format, int icon){
        this.categoryKey = categoryKey;
        this.format = format;
        this.icon = icon;

    }
}
