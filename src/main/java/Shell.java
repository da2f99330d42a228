/*
 * Runs one external command at a time through Runtime.exec and reads its output. ShellInput is the
 * main path: it starts the command, drains stderr on a daemon thread, hands each non-empty stdout
 * line to ShellOutput, an empty hook for subclasses, and then ends the process. Starting a command
 * ends any running one first, and input_stream_busy stops Close from closing stdout while
 * ShellInput is still reading it.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class Shell
{    
    private Process p = null;
    private boolean input_stream_busy = false;
    
    public Shell()
        {
            p = null;
        }
    
    public Shell(String command)
        {
            Run(command);
        }
    
    public Process GetProcess()
        {
            return p;
        }
    
    /**
     * Returns the child's stdout, or null if exec fails; exec(String) splits the command on
     * whitespace with no shell, so pipes and redirections arrive as plain arguments.
     */
    public InputStream Run(String command)
        {
            try 
                {
                    if (p != null) End();
                    p = Runtime.getRuntime().exec(command);
                } 
            catch (IOException e)
                {                        
                    return null;
                }
            
            return p.getInputStream();
        }

    /**
     * Closes stderr, stdin and then stdout, skipping stdout while input_stream_busy is set; a
     * failure on any close abandons the rest.
     */
    protected void Close()
        {
            if (p != null)
                {
                    try
                        {
                            InputStream in = p.getErrorStream();
                            if (in != null) in.close();
                            in = null;
                            
                            OutputStream out = p.getOutputStream();
                            if (out != null) out.close();
                            out = null;
                            
                            in = p.getInputStream();
                            if (!input_stream_busy && in != null) in.close();
                            in = null;                                
                        }
                    catch (Exception e) {}
                }
        }
    
    public void End()
        {
            Close();
            if (p != null)
                {
                    p.destroy();
                    p = null;
                }
        }
    
    public void EndNow()
        {
            if (p != null)
                {
                    p.destroy();
                    p = null;
                }
        }
    
    /**
     * Blocks until the child exits; the finally block destroys it even when the wait is
     * interrupted.
     */
    public void EndLater()
        {
            if (p != null)
                {
                    try
                        {
                            p.waitFor();
                        }
                    catch (Exception e)
                        {
                            return;
                        }
                    finally
                        {
                            EndNow();
                        }
                }            
        }
    
    public boolean IsRunning()
        {
            if (p == null) return false;
            // Only checks that a process and its three streams exist; it does not test whether the
            // child has exited.
            if (p.getInputStream() == null || p.getOutputStream() == null || p.getErrorStream() == null) return false;
            
            return true;
        }
    
    public void ShellOutput(String data)
        {
            // do something
        }
    
    public boolean ShellInput(String command)
        {
            BufferedReader stdin = null;
            InputStreamReader stdReader = null;
            InputStream st = Run(command);
            String data = null;
            
            if (st == null || !IsRunning()) return false;
            
            InputStream err = p.getErrorStream();
            // Without this drain a child that fills its stderr pipe would block, and stdout would
            // never reach end of stream.
            Thread drain = new Thread(() -> { try { err.transferTo(OutputStream.nullOutputStream()); } catch (IOException e) {} });
            drain.setDaemon(true);
            drain.start();
            
            try
                {
                    stdReader = new InputStreamReader(st);
                    stdin = new BufferedReader(stdReader);
                    
                    input_stream_busy = true;
                    // Returns true only after stdout reaches end of stream and false on a read
                    // failure; in both cases the finally block clears the flag and ends the
                    // process.
                    while (IsRunning() && (data = stdin.readLine()) != null)
                        {
                            if (data.length() > 0) ShellOutput(data);
                        }                        
                    input_stream_busy = false;
                }

            catch(Exception e)
                {
                    return false;
                }
            
            finally
                {
                    input_stream_busy = false;
                    End();
                    st = null;
                    data = null;
                }
            
            return true;
        }
}
