/*
 * Holds one file-requester entry: display name, subtext (which the adapter also checks to detect
 * folders), path, and a selection flag toggled by its checkbox.
 */
package com.ralmera.runaway;

class ReqItem
{
    public String    Name;
    public String    Subtext;
    public String    Path;
    public boolean   Selected;

    //------------------------------------------------------------------------------------------------------------------
    public ReqItem(String name, String subtext, String path)
    {
        Name    = name;
        Subtext = subtext;
        Path    = path;
    }
}
