//スタンドイン：ブラウザのアプレットビューアの代わり（JDK 17 には appletviewer がない）。
//ページの <applet code=... width=... height=...> と <param name=... value=...> を読み、
//アプレットをその大きさでフレームに置いて表示してから init() と start() を呼ぶ。それだけ。
//  java -cp target/classes AppletViewer PAGE.html
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer
implements AppletStub
{
	//タグの属性 name="..." / name='...' / name=...
	private static final Pattern ZOKUSEI = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
	private Map<String,String> params = new HashMap<String,String>();
	
	public static void main(String args[]) throws Exception
	{
		final Applet applet = kidou(args[0]);
		//ウィンドウを閉じたら終わる
		((Frame)applet.getParent()).addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
	}
	//ページを読み、アプレットを作って表示し、init() と start() を呼んで返す
	public static Applet kidou(String page) throws Exception
	{
		File file = new File(page);
		String html = new String(Files.readAllBytes(file.toPath()),"UTF-8");
		Matcher tag = Pattern.compile("<applet\\s[^>]*>",Pattern.CASE_INSENSITIVE).matcher(html);
		if(!tag.find()){
			throw new IllegalArgumentException(page + " に <applet> がありません。");
		}
		Map<String,String> applettag = zokusei(tag.group());
		AppletViewer stub = new AppletViewer();
		//param の名前は大文字小文字を区別しない
		Matcher param = Pattern.compile("<param\\s[^>]*>",Pattern.CASE_INSENSITIVE).matcher(html);
		while(param.find()){
			Map<String,String> p = zokusei(param.group());
			if(p.get("name") != null){
				stub.params.put(p.get("name").toLowerCase(),p.get("value"));
			}
		}
		String code = applettag.get("code").replaceAll("\\.class$","");
		Applet applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
		applet.setStub(stub);
		applet.setPreferredSize(new Dimension(Integer.parseInt(applettag.get("width")),Integer.parseInt(applettag.get("height"))));
		Frame frame = new Frame(code);
		frame.add(applet);
		frame.pack();
		//createImage() には表示済みの部品が要るので、先に表示する
		frame.setVisible(true);
		applet.init();
		applet.start();
		applet.repaint();
		return applet;
	}
	private static Map<String,String> zokusei(String tag)
	{
		Map<String,String> ret = new HashMap<String,String>();
		Matcher m = ZOKUSEI.matcher(tag);
		while(m.find()){
			String value = (m.group(2) != null) ? m.group(2) : (m.group(3) != null) ? m.group(3) : m.group(4);
			ret.put(m.group(1).toLowerCase(),value);
		}
		return ret;
	}
	public String getParameter(String name)
	{
		return params.get(name.toLowerCase());
	}
	public boolean isActive()
	{
		// Always true in this stub, whereas a real applet stub reports true only from just before
		// start() until just before stop().
		return true;
	}
	//このアプレットは使わない
	public URL getDocumentBase()
	{
		// Null here, unlike appletviewer, which gives the page's URL.
		return null;
	}
	public URL getCodeBase()
	{
		return null;
	}
	public AppletContext getAppletContext()
	{
		return null;
	}
	public void appletResize(int width,int height)
	{
		// Ignores the requested size, while appletviewer resizes the applet.
		;
	}
}
