/*
 * Enumerates file kinds, each with a name and a numeric index from 1 to 6, with lookups in both
 * directions.
 */
package cn.com.belverel.common.util;

public enum FileType {


    YAML("yaml",1),PROPERFILE("properties",2),BIN("binary",3),TXT("txt",4),IMAGE("image",5),PDF("pdf",6);
    private String name;
    private int index;

    FileType(String name,int idx){
        this.name=name;
        this.index=idx;
    }

    /**
     * Scans all constants, so the result does not depend on the constant it is called on; an
     * unknown index gives null, and getIndex gives -1 for an unknown name.
     */
    public String getName(int idx){
        for (FileType fileType:FileType.values()){
            if(fileType.index==idx){
                return fileType.name;
            }
        }
        return null;
    }
    public int getIndex(String name){
        for (FileType fileType:FileType.values()){
            if(name.equals(fileType.name)){
                return fileType.index;
            }
        }
        return -1;
    }

    /**
     * True for any constant; false only for null.
     */
    public static boolean isValidType(FileType data){
        for (FileType ft:FileType.values()){
            if(ft.equals(data)){
                return true;
            }
        }
        return false;
    }

}
