/*
 * Mutable record of one file's path, name, modified-time text and selection flag.
 */
package app.model;

public class StatusItem{
    public String path;
    public String name;
    public String modifiedTime;
    public Boolean selected;
}
