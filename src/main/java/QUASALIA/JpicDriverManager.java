/*
 * Discovers driver jars under bin/JpicDriver in the working directory, registers the domain each
 * one reports, and loads the driver class only when a domain is first used. driverMap_ keeps every
 * registered domain, with a null value until the driver is loaded and again after unloading.
 * Requests, cache settings and cache queries route by domain and load on demand, turning load
 * failures into false, -1 or a plain return.
 */
package QUASALIA;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JpicDriverManager
{
	/**
	 * Registered domain to driver instance; the value is null while the domain is registered but
	 * not loaded.
	 */
	private Map<String, JpicDriverInterface> driverMap_;
	/**
	 * Registered domain to the jar base name, which also names the driver class inside that jar.
	 */
	private Map<String, String> driverNameMap_;
	private JpicDriverOwnerInterface owner_;
	// 순번(문자열) -> 도메인
	private Map<String, String> domainList_;
	// 마지막으로 "all"에 설정된 캐싱 상태 (로드하는 드라이버에 적용)
	private boolean isCachingOn_;

	public JpicDriverManager(JpicDriverOwnerInterface owner)
	{
		this.setOwner(owner);
		this.driverMap_ = new HashMap<String, JpicDriverInterface>();
		this.driverNameMap_ = new HashMap<String, String>();
		this.domainList_ = new HashMap<String, String>();
		
		this.refreshDriverList();
	}

	// domain/category/keyword
	public boolean request(String uri)
	{
		// The domain is the text before the first slash, e.g. news/sports/soccer routes to news; a
		// leading slash yields an empty domain, which is not registered.
		String domain = uri.split("/")[0];
		
		// 요청 URL이므로 드라이버 리스트에 존재하지 않으면 false 반환
		if(!driverMap_.keySet().contains(domain)) return false;
		
		JpicDriverInterface driver = this.driverMap_.get(domain);

		if (driver == null)
		{
			if(!loadDriver(domain))
			{
				System.out.println("loadDriver 실패");
				return false;
			}
			else driver = driverMap_.get(domain);
			
			this.driverMap_.put(domain, driver);
		}

		return driver.request(uri);
	}

	public boolean loadDriver(String domain)
	{
		// 유효성 체크
		if(!driverMap_.keySet().contains(domain)) return false;
		
	    if (driverMap_.get(domain) != null) return true;

	    String currentPath = null;
		try {
			currentPath = new File("").getCanonicalPath();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			return false;
		}
		
		String jpicDriverPath= currentPath + "/bin/JpicDriver/";
		
	    try
	    {
	    	// Both the jar and the class come from driverNameMap_, e.g. a domain registered from
	    	// NewsDrv.jar loads class JpicDriver.NewsDrv from NewsDrv.jar.
	    	File jpicDriverFile = new File(jpicDriverPath + driverNameMap_.get(domain) + ".jar");
	    	
	        URL classURL = new URL("jar:" + jpicDriverFile.toURI().toURL() + "!/");
	        URLClassLoader classLoader = new URLClassLoader(new URL[]{classURL});
	        
	    	Class<?> loadClass = classLoader.loadClass(String.format("JpicDriver.%s", driverNameMap_.get(domain)));
	    	// Needs a public no-argument constructor; any failure, including a missing class, is
	    	// caught below and returns false.
	    	Object object = loadClass.newInstance();

	    	if(!(object instanceof JpicDriverInterface))
	    	{
	    		return false;
	        }
	    	JpicDriverInterface driver = (JpicDriverInterface)object;
	        // The new driver gets the manager's owner for responses and the caching flag last set
	        // for all domains.
	        driver.setOwner(owner_);
	        driver.setCaching(isCachingOn_);
	        driverMap_.put(domain, driver);
	        return true;
	    }
	    catch(Exception ex)
	    {
	    	System.out.println("loadDriver() Exception");
	    }
	    return false;
	}

	public boolean unloadDriver(String domain)
	{
		// 유효성 체크
		if(!driverMap_.keySet().contains(domain)) return false;
		
		if (driverMap_.get(domain) == null)
		{
			return true;
		}
		// The key is kept with a null value so the domain stays registered and loads again on its
		// next use.
		driverMap_.put(domain, null);
		System.gc();
	    return true;
	}

	public boolean unloadAllDriver()
	{
	    driverMap_.replaceAll((domain, driver) -> null);
	    System.gc();
	    return true;
	}

	public void setOwner(JpicDriverOwnerInterface owner)
	{
		this.owner_ = owner;
	}

	public JpicDriverOwnerInterface getOwner()
	{
		return this.owner_;
	}

	public Set<String> getLoadedDriverList()
	{
		// Returns the live key view, listing every registered domain whether or not its driver is
		// loaded.
		return this.driverMap_.keySet();
	}

	public void refreshDriverList()
	{
	    int cnt = 0;
	    
	    String currentPath = null;
		try {
			currentPath = new File("").getCanonicalPath();
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			return;
		}
		
		String jpicDriverPath= currentPath + "/bin/JpicDriver";
		File jpicDriverFolder = new File(jpicDriverPath);
		
	    if (jpicDriverFolder.isDirectory() == false)
	    {
	    	System.out.println("JpicDriver 폴더가 존재하지 않습니다.");
	    	return;
	    }
	    
	    File[] drivers = jpicDriverFolder.listFiles();
	    
	    for(File file : drivers)
	    {
	    	// Splits on every dot, so Foo.jar gives Foo and jar, while Foo.v2.jar has v2 as its
	    	// second part and is skipped.
	    	String fileName[] = file.getName().split("\\.");

	    	System.out.println(file.getName() + " size: "  + fileName.length);
	    	
	    	if(file.isFile() && (fileName.length >= 2) && (fileName[1].compareTo("jar") == 0)) // .jar 확장자인 경우만
	    	{
	    		String driverName = fileName[0];
		    	
	            try
	            {
	                URL classURL = new URL("jar:" + file.toURI().toURL() + "!/");
	                URLClassLoader classLoader = new URLClassLoader(new URL[]{classURL});

	                // Each jar must also carry an info class named after the jar plus Info; its
	                // toString value is taken as the domain.
	                Class<?> driverInfoClass = classLoader.loadClass(String.format("JpicDriver.%s", driverName + "Info"));

                	Object object = driverInfoClass.newInstance();
                	// Indexes count up from 0 per registered jar, which lets the all-domain loop
                	// in setCaching walk the domains by number.
                	domainList_.put("" + (cnt++), object.toString());
                	// Registers the domain as not loaded; running the scan again resets an already
                	// loaded driver of that domain to null.
                	driverMap_.put(object.toString(), null);
                    driverNameMap_.put(object.toString(), driverName);
	            }
	            catch (Exception ex)
	            {
	            	System.out.println("refreshDriverList() Exception");
	            }
	    		
	    	}
	    }

	}

	public void setCaching(boolean isCachingOn, String domain) {
		
		// The word all sets the default for future loads and updates every loaded driver; any
		// other value names one domain.
		if(domain.compareTo("all") == 0)
		{
			//all
			this.isCachingOn_ = isCachingOn;
		    for(int i=0; i < domainList_.size(); i++)
		    {
		    	String driverDomain = domainList_.get(i + "");
		    	JpicDriverInterface driver = driverMap_.get(driverDomain);
		    	if (driver != null)
		    	{
		    		driver.setCaching(isCachingOn);
		    	}
		    }
			return;
		}
		else
		{
			JpicDriverInterface driver = this.driverMap_.get(domain);
			// Setting one domain forces its driver to load first; an unregistered domain fails to
			// load and nothing changes.
			if (driver == null)
			{
				if(!loadDriver(domain))
				{
					System.out.println("loadDriver 실패");
					return;
				}
				else
				{
					driver = this.driverMap_.get(domain);
					this.driverMap_.put(domain, driver);
				}
			}
			driver.setCaching(isCachingOn);
			return;
		}		
	}
	
	public boolean isCachingOn(String domain) {
		
		JpicDriverInterface driver = this.driverMap_.get(domain);
		if (driver == null)
		{
			if(!loadDriver(domain))
			{
				System.out.println("loadDriver 실패");
				return false;
			}
			else
			{
				driver = this.driverMap_.get(domain);
				this.driverMap_.put(domain, driver);
			}
		}
		
		return driver.isCachingOn();	
	}

	public void setCachSize(int size, String domain) {
		JpicDriverInterface driver = this.driverMap_.get(domain);
		if (driver == null)
		{
			if(!loadDriver(domain))
			{
				System.out.println("loadDriver 실패");
				return;
			}
			else
			{
				driver = this.driverMap_.get(domain);
				this.driverMap_.put(domain, driver);
			}	
		}
		driver.setCachSize(size);
	}

	public int getCachSize(String domain) {
		
		JpicDriverInterface driver = this.driverMap_.get(domain);
		if (driver == null)
		{
			if(!loadDriver(domain))
			{
				System.out.println("loadDriver 실패");
				// -1 marks a driver that could not be loaded.
				return -1;
			}
			else
			{
				driver = this.driverMap_.get(domain);
				this.driverMap_.put(domain, driver);
			}
		}
		
		return driver.getCachSize();
	}
}
