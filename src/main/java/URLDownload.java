/*
 * Thread that fetches a URL's text line by line whenever a URL is pending. run polls every five
 * seconds until Get sets host, then GetFromServer reads the stream and either sends each line to
 * the owner as an ActionEvent or, with no owner, stores it in store. Each fetch clears host and
 * ends with an event carrying an error code, so one Get causes one download. Terminate nulls
 * store, which ends run.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class URLDownload extends Thread
{
    // ----------------------------------------- Error Codes -----------------------------------------

    public static final int NO_ERR = 0;
    /**
     * These codes are the id of the final ActionEvent sent after each fetch; NO_ERR means the
     * whole stream was read.
     */
    public static final int MALFORMED_URL = 1;
    public static final int UNKNOWN_HOST = 2;
    public static final int IO_EXCEPTION = 3;
    public static final int GENERAL_EXCEPTION = 9;

    // ----------------------------------------- Members ----------------------------------------------

    protected String  host = null;
    protected String  filename = null;
    protected Object  owner = null;
    protected ArrayList store = new ArrayList();
    /**
     * Both line and filesize are -1 before any fetch and after Clear, and restart at 0 when a
     * fetch begins.
     */
    protected int     line = -1;
    protected int     filesize = -1;

    // ---------------------------------- Constructor / Methods ----------------------------------------

    public URLDownload(Object owner, String url)
        {
            this.owner = owner;
            host = url != null ? new String(url) : null;
        }

    public void Terminate()
        {
            host = null;
            filename = null;

            if (store != null) 
                {
                    Clear();
                    store = null;
                }
            // The interrupt cuts short a pending sleep so run sees store is null and exits.
            interrupt();
        }

    public boolean IsReady()
        {
            return isAlive();
        }

    /**
     * Unlike Terminate, leaves the thread running and waiting for the next Get.
     */
    public void Stop()
        {
            host = null;
            Clear();
        }

    public void run()
        {
            // A URL set by Get may wait up to five seconds for the next check to pick it up.
            while (store != null)
                {
                    try 
                        {
                            if (host != null)
                                GetFromServer();
                            else sleep(5000);
                        }
                    catch (Exception e) {}
                }
        }

    protected void GetFromServer()
        {
            URL uf = null;
            String info;
            BufferedReader br = null;
            int err = NO_ERR; // none so far


            // MalformedURLException and UnknownHostException both extend IOException, so they are
            // caught before it to get their own codes.
            try
                {
                    uf = new URL(host);
                    line = 0;
                    filesize = 0;

                    br = new BufferedReader(new InputStreamReader(uf.openStream()));
                    if (owner != null) 
                        {
                            // Per-line events carry the zero-based line index as id and the line
                            // text as command; filesize counts characters without line
                            // terminators.
                            while((info = br.readLine()) != null)
                                {
                                    ((ActionListener) owner).actionPerformed(new ActionEvent(this, line, new String(info)));
                                    line++;
                                    filesize += info.length();
                                }
                        }
                    else
                        {
                            while((info = br.readLine()) != null)
                                {
                                    filesize += info.length();
                                    store.add(new String(info));
                                    line++;
                                }
                        }
                }
            catch (MalformedURLException mue) { err = MALFORMED_URL; }
            catch (UnknownHostException uhe) { err = UNKNOWN_HOST; }
            catch (IOException ioe) { err = IO_EXCEPTION; }
            catch (Exception e) { err = GENERAL_EXCEPTION; }

            finally
                {
                    try 
                        {
                            if (br != null) br.close();
                        } 
                    catch (Exception e) {}

                    br = null;
                    host = null;
                    // The completion event has a null command, which sets it apart from per-line
                    // events; host is cleared first so run does not fetch the same URL again.
                    if (owner != null) ((ActionListener) owner).actionPerformed(new ActionEvent(this, err, null));
                }
        }

    public int Lines()
        {
            return line;
        }

    public int FileSize()
        {
            return filesize;
        }

    public ArrayList GetData()
        {
            return store;
        }
    
    public void Clear()
        {
            store.clear();
            line = -1;
            filesize = -1;
        }

    public void Get(String url)
        {	
            Clear();
            host = new String(url);
        }

    public String GetURL()
        {
            return host;
        }

    public String GetFilename()
        {
            return filename;
        }
}
