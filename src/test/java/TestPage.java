/*
 * Writes an HTML page with an applet tag for rainbowmessage0601 and one param per name–value pair,
 * then opens it with AppletViewer.kidou. It reads the pixels back: egaku paints into an RGB image
 * and closes the window, and rgb drops alpha. The two zu methods turn # and . pictures into images
 * and back.
 */
import java.applet.Applet;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;

//テスト用：パラメータからページを書いて AppletViewer で開き、描かれた絵の画素を取る
public class TestPage
{
	//パラメータは名前・値の順に並べる
	public static Applet hiraku(int w,int h,String... params) throws Exception
	{
		StringBuilder html = new StringBuilder("<applet code=\"rainbowmessage0601.class\" width=\"" + w + "\" height=\"" + h + "\">\n");
		// Parameters come in name–value pairs; an odd count makes the last lookup run past the
		// array.
		for(int i = 0; i < params.length; i += 2){
			html.append("<param name=\"" + params[i] + "\" value=\"" + params[i + 1] + "\">\n");
		}
		File page = File.createTempFile("page",".html");
		page.deleteOnExit();
		Files.write(page.toPath(),(html + "</applet>\n").getBytes("UTF-8"));
		return AppletViewer.kidou(page.getPath());
	}
	//paint() で BufferedImage に描かせて RGB（0xrrggbb）を返し、ウィンドウを閉じる
	public static int[] egaku(Applet applet)
	{
		int w = applet.getWidth();
		int h = applet.getHeight();
		BufferedImage bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
		applet.paint(bi.getGraphics());
		((Frame)applet.getParent()).dispose();
		return rgb(bi);
	}
	public static int[] egaku(int w,int h,String... params) throws Exception
	{
		return egaku(hiraku(w,h,params));
	}
	public static int[] rgb(Image img)
	{
		PixelGrabber pg = new PixelGrabber(img,0,0,-1,-1,true);
		try
		{
			pg.grabPixels();
		}catch (InterruptedException e){
			throw new RuntimeException(e);
		}
		int pix[] = (int[])pg.getPixels();
		for(int idx = 0; idx < pix.length; idx++){
			pix[idx] = pix[idx] & 0xffffff;
		}
		return pix;
	}
	//文字列の図（# が黒、ほかは白）から白黒のイメージを作る
	public static BufferedImage zu(String... gyou)
	{
		// Width comes from the first row; shorter rows leave their remaining pixels at the image's
		// initial black.
		BufferedImage bi = new BufferedImage(gyou[0].length(),gyou.length,BufferedImage.TYPE_INT_RGB);
		for(int y = 0; y < gyou.length; y++){
			for(int x = 0; x < gyou[y].length(); x++){
				bi.setRGB(x,y,(gyou[y].charAt(x) == '#') ? 0x000000 : 0xffffff);
			}
		}
		return bi;
	}
	//白黒の画素を図に戻す
	public static String zu(int pix[],int w)
	{
		StringBuilder sb = new StringBuilder();
		for(int idx = 0; idx < pix.length; idx++){
			sb.append((pix[idx] == 0) ? '#' : '.');
			if(idx % w == w - 1){
				sb.append('\n');
			}
		}
		return sb.toString();
	}
}
