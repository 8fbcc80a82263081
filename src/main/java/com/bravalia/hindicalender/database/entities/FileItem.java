package com.bravalia.hindicalender.database.entities;

/** An uploaded file of an event. */
public class FileItem {
    public String id;
    public String url;
    public String fileType;
}
