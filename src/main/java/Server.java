/*
 * UDP socket that receives datagrams on its own thread once Start is called, reusing one 1540-byte
 * buffer and passing each payload to PacketReceived, an empty hook for subclasses. When
 * allow_recv_self is false, datagrams whose sender matches the local host address are dropped.
 * SetPort reconnects to the last sender on a new port while setting_port makes the loop skip
 * receiving; Close and Terminate end the loop by closing the socket.
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Server extends DatagramSocket implements Runnable
{
	int sport = 8000;
	DatagramPacket dp = null;
	boolean has_data = false;
    static final int BUFSIZ = 1540;
    static final int MAX_BUFSIZ = 64680;
	byte[] msg = new byte[BUFSIZ];
	boolean setting_port = false;
	Thread thread = new Thread(this);
	boolean allow_recv_self = true;
	boolean used_connect = false;

	public Server() throws SocketException
		{
			dp = new DatagramPacket(msg, msg.length);
			// The no-arg superclass constructor binds to a free local port, but sport records 0,
			// so GetPort reports 0 until SetPort is called.
			sport = 0;
		}
	
	public Server(int port) throws SocketException
		{
        	super(port);
			dp = new DatagramPacket(msg, msg.length);
			sport = port;
		}
        
	/**
	 * True lets datagrams from this host through; false makes run drop them.
	 */
	public void SetBroadcast(boolean yesno)
		{
			allow_recv_self = yesno;
		}
    
	public void SetBuffer(int sz) throws SocketException
		{
			setReceiveBufferSize(sz);
		}
    
	/**
	 * Uses the sender of the last received datagram, so before anything has arrived the socket is
	 * only disconnected, not connected.
	 */
	public void SetPort(int port)
		{
			InetAddress addr = GetRemoteInfo();
                
            used_connect = true;
            setting_port = true;
            disconnect();
            sport = port;                        
            if (addr != null) connect(addr, port);
            setting_port = false;
    	}
	
	public int GetPort()
		{
			return sport;
		}
	
	public void Start()
		{
			if (thread.isAlive()) return;
			thread.start();
		}
	
	public void PacketReceived(byte[] p, int len)
		{
			// do something
		}
	
	public void Close()
		{
			close();
            if (IsWindows() || used_connect) disconnect();
            dp = null;
		}
        
    public void Terminate()
    	{
            	thread.interrupt();
            	msg = null;
            	Close();
            	thread = null;
    	}
    
	public void run()
		{
			// Runs until the socket is closed or the thread reference is cleared; every exception,
			// including the one receive throws on close, is swallowed and the condition is checked
			// again.
			while ((thread != null) && thread.isAlive() && !isClosed())
				try
					{
						// check port setting
						if (setting_port || dp == null) 
							{
								continue;
							}
				
						// receive
						if (msg != null)
                            dp.setLength(msg.length);
           
                        // Receive shrinks the packet length to the size of the datagram it got,
                        // which is why the length is reset to the full buffer just above; without
                        // that a short datagram would cap all later ones.
                        receive(dp);                            
                        String sender = GetRemoteIp();
						if (sender != null)
						  {
							if (!allow_recv_self && sender.equals(IpAddress())) 
							  {
								  continue;
							  }
							PacketReceived(dp.getData(), dp.getLength());
							has_data = true;
						  }
					}
				catch (Exception ee)
					{
					                            
					}
		}

	public InetAddress GetRemoteInfo()
		{
			if (dp != null)
				return dp.getAddress();
			return null;
		}
	
	public String GetRemoteHost()
		{
			InetAddress info = GetRemoteInfo();
			if (info != null)
				return info.toString();
			return null;
		}
	
	public String GetRemoteIp()
		{
			InetAddress info = GetRemoteInfo();
			if (info != null)
				return info.getHostAddress();
			return null;
		}
	
	public String GetRemoteIp(boolean resolve)
		{
			InetAddress info = GetRemoteInfo();
			if (info == null) return null;
			// True returns the numeric address and false the host name, which may need a reverse
			// lookup.
			return resolve ? info.getHostAddress() : info.getHostName();
		}

	public void Debug()
		{
			byte[] b = dp.getData();
			for (int i=0; i<dp.getLength(); i++)
				System.out.print(b[i] + " ");
			System.out.println("");
		}

	public boolean IsRunning()
		{
			if (thread == null || !thread.isAlive()) return false;
			return true;			
		}
    
	public static String IpAddress()
		{
			try
				{
					return InetAddress.getLocalHost().getHostAddress();
				}
			catch (Exception e)
				{
					return null;
				}
		}						

	public static byte[] GetIpAddress(String host_or_ip) throws UnknownHostException
		{
			return InetAddress.getByName(host_or_ip).getAddress();
		}

    public static boolean IsWindows()
    	{
    		String name = System.getProperty("os.name");
    	
    		return name.length() >= 7 && name.substring(0,7).equals("Windows");
    	}	
}
