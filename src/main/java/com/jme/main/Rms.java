/*
 * Wraps one MIDP record store at a time, held in rs between openRecordStore and closeRecordStore,
 * and stores each record as the bytes of a string. Reads, writes and clearRecords act on whatever
 * store the caller left open, while deleteRecord and deleteRecordStore open or name the store
 * themselves. Failures in record store calls are caught and printed, so callers get null, an empty
 * string or an unchanged store instead of an exception. Record IDs are treated as running from 1
 * to getNumRecords with no gaps.
 */
package com.jme.main;

import javax.microedition.rms.RecordStore;

public class Rms {
    private RecordStore rs = null;
    public static final String db_categories = "db_categories";
    
    /** Creates a new instance of Rms */
    public Rms() {
    
    }
    
    public void openRecordStore(String db_name)
    {
        // The second argument creates the store if it is missing, so opening an unknown name gives
        // an empty store instead of an error.
        try{ rs = RecordStore.openRecordStore(storeName(db_name), true);   }
        catch(Exception ex){System.out.println(ex.toString());}
    }
    
    public void closeRecordStore(String db_name)
    {
        try{rs.closeRecordStore();}
        catch(Exception ex){System.out.println(ex.toString());}
    }
    
    public void writeRecord(String record)
    {
        byte[] rec = record.getBytes();
        try{ rs.addRecord(rec, 0, rec.length);}
        catch(Exception ex){System.out.println(ex.toString());}
    }
    
    public void deleteRecord(String db_name, String record)
    {
        String[] content=new String[0];     // Record data
        openRecordStore(db_name);
        try
        {   // If data found add data to string array
            // Sized for every record except the one being removed: with records A, B, C and record
            // B, content ends as {A, C}.
            content = new String[rs.getNumRecords()-1];
            byte[] recData = new byte[5];
            int ind=0;
            for (int i = 1; i <= rs.getNumRecords(); i++)
            {
                recData = new byte[rs.getRecordSize(i)];
                int len = rs.getRecord(i, recData, 0);
                String s = new String(recData, 0, len);
                if(!s.equals(record))
                {
                    content[ind] = new String(recData, 0, len);
                    ind++;
                }
            }
        }
        catch (Exception ex) {System.out.println(ex.toString());
        closeRecordStore(db_name);      // record not found or store empty: the store stays as it is
        return;}
        closeRecordStore(db_name);
        // The store is deleted and recreated rather than dropping one ID, so the kept records get
        // IDs 1, 2, ... again and position-based readRecord(int) stays in step with list order.
        deleteRecordStore(db_name);
        openRecordStore(db_name);
        for(int i=0; i<content.length; i++)
            writeRecord(content[i]);
        closeRecordStore(db_name);
    }
    
    public String[] readRecord()
    {
        try
        {   // Read data from database
            // Array position i-1 holds record ID i, so the result follows insertion order while
            // the IDs have no gaps.
            String[] content = new String[rs.getNumRecords()];
            byte[] recData = new byte[5];
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                recData = new byte[rs.getRecordSize(i)];
                int len = rs.getRecord(i, recData, 0);
                content[i-1] = new String(recData, 0, len);
            }
            return content;
        } catch (Exception ex) {System.out.println(ex.toString());
        ex.printStackTrace();}
        return null;
    }
    
    /**
     * Returns the record whose ID is index+1, an empty string when no record has that ID (for
     * example index 0 on an empty store), or null if reading fails.
     */
    public String readRecord(int index)
    {
        try
        {   // Read data from database
            String content = "";
            byte[] recData = new byte[5];
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                if(index+1 == i)
                {
                    recData = new byte[rs.getRecordSize(i)];
                    int len = rs.getRecord(i, recData, 0);
                    content = new String(recData, 0, len);
                }
            }
            return content;
        } catch (Exception ex) {System.out.println(ex.toString());
        ex.printStackTrace();}
        return null;
    }
    
    public void clearRecords()
    {
        try{
            for (int i = 1; i <= rs.getNumRecords(); i++)
                rs.deleteRecord(i);
        }
        catch(Exception ex){System.out.println(ex.toString());}            
    }
    
    public void deleteRecordStore(String db_name)
    {
        try{RecordStore.deleteRecordStore(storeName(db_name));}
        catch(Exception ex){System.out.println(ex.toString());}
    }
    
    // Record store names hold at most 32 characters: a longer name keeps its start and ends in its hash
    private static String storeName(String db_name)
    {
        // Example: a 40-character name becomes its first 24 characters plus up to 8 hex digits of
        // its hash, at most 32 in all; toHexString treats a negative hash as unsigned, so that
        // case gives exactly 8 digits.
        if(db_name.length() <= 32)
            return db_name;
        return db_name.substring(0, 24) + Integer.toHexString(db_name.hashCode());
    }
}
