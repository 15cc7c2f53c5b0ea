/*
 * An applet whose init runs ipconfig /all and scrapes IPv4 and physical addresses from the text
 * output. It passes the chosen pair to the page's setipmac JavaScript function, then posts the
 * first MAC address as a serialized object to a local servlet and prints the String that comes
 * back. The arrays and the counters i and j are filled during init, so a second call would append
 * after the earlier entries. start does nothing.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JApplet;

import netscape.javascript.JSException;

public class serialize extends JApplet{
	public String myipaddress;
	public String mymacaddress;
	/**
	 * Each address found takes the next slot, with i counting the slots used so far.
	 */
	public String[] ipaddresses=new String[200];
	int i=0;
	public String[] macaddresses=new String[200];
	int j=0;
	Process p;
	public void init(){	
		try {
			 p=Runtime.getRuntime().exec("ipconfig /all");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		if(p.getInputStream()!=null){
		final Writer writer = new StringWriter();
		final char[] buffer = new char[1024];
		
		try {
			// The whole command output is collected into the StringWriter in 1024-character chunks
			// before any parsing starts.
			final Reader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
			reader.close();
			
			
			// If the output contains "nic.in", the second adapter's entries are chosen instead of
			// the first.
			int chkindex=writer.toString().indexOf("nic.in");
	    	int index=writer.toString().indexOf("IPv4");
	    	int indexMac=writer.toString().indexOf("Physical Address");
	    	String ipaddress=null;
	    	while(index>=0){
	    		// Each match covers the text from "IPv4" up to the next line break.
	    		String finals=writer.toString().substring(index).substring(writer.toString().substring(index).indexOf("IPv4"),writer.toString().substring(index).indexOf("\n"));  	
	    		ipaddress=finals.substring(finals.lastIndexOf(":")+2,finals.lastIndexOf("("));
	    		ipaddresses[i]=ipaddress;
	    		// Searching from index+1 finds the next occurrence, and the loop ends when indexOf
	    		// returns -1.
	    		index=writer.toString().indexOf("IPv4",index+1);
	    		i++;
	    	}
	    	if(chkindex!=-1){
	    		myipaddress=ipaddresses[1]; 		
	    	}
	    	else{
	    		myipaddress=ipaddresses[0]; 
	    	}
	    	
	    	
	    	String macaddress=null;
	    	while(indexMac>=0){
	    		String finals=writer.toString().substring(indexMac).substring(writer.toString().substring(indexMac).indexOf("Physical Address"),writer.toString().substring(indexMac).indexOf("\n"));
	    		// The value ends at the carriage return of the Windows line ending, so no "\r" is
	    		// left in the MAC string.
	    		macaddress=finals.substring(finals.lastIndexOf(":")+2,finals.lastIndexOf("\r"));
	    		macaddresses[j]=macaddress;
	    		indexMac=writer.toString().indexOf("Physical Address",indexMac+1);
	    		j++;
	    	}
	    	if(chkindex!=-1){
	    		mymacaddress=macaddresses[1]; 		
	    	}
	    	else{
	    		mymacaddress=macaddresses[0]; 
	    	}
	    	
	    	
	    	System.out.println(myipaddress);
	    	System.out.println(mymacaddress);
	    	
	    	 try
	    	    {
	    			// A javascript: URL makes the browser call the page's function with both
	    			// values quoted as string arguments.
	    			getAppletContext().showDocument(new URL("javascript:setipmac('"+myipaddress+"','"+mymacaddress+"')"));
	    		}
	    		catch(JSException jse)
	    		{
	    		   jse.printStackTrace();
	    		}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			// The process is destroyed whether or not parsing succeeded.
			p.destroy();
		}
		try{
			URL servletURL = new URL("http://localhost:8081/FRRO/common-upload");
		 URLConnection servletConnect = servletURL.openConnection();
		 servletConnect.setDoOutput(true);
		 servletConnect.setUseCaches(false);

		 servletConnect.setRequestProperty("Content-Type", "application/x-java-serialized-object");

		 OutputStream out = servletConnect.getOutputStream();
		 ObjectOutputStream objOut = new ObjectOutputStream(out);
		 objOut.writeObject(macaddresses[0]);
		 objOut.flush();
		 objOut.close();

		 ObjectInputStream in = new ObjectInputStream(servletConnect.getInputStream()) {
			 @Override
			 protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				 // Only java.lang.String is accepted from the reply, and any other class or proxy
				 // throws InvalidClassException before an object is built.
				 if (!String.class.getName().equals(desc.getName())) {
					 throw new InvalidClassException(desc.getName(), "Unexpected class in response");
				 }
				 return super.resolveClass(desc);
			 }

			 @Override
			 protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				 throw new InvalidClassException("Unexpected proxy class in response");
			 }
		 };
		 String result = (String) in.readObject();
		 System.out.println(result);
		 
		 in.close();
		 servletConnect.getInputStream().close();	
		
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

	    }
	}

	
	public void start(){ 
		
	}

}
