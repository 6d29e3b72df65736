/*
 * Builds one still picture of a message when the applet starts and shows that picture on every
 * repaint. init reads applet parameters whose names are whole descriptive strings, keeping a
 * default and printing a message to standard output when a value is missing or malformed. It then
 * draws the text black on white through trimingImage and reshapes it with Figure. embossImage adds
 * the shadow and frames, and the text is laid over that prefix by prefix in graded colours before
 * a final ThreedRound pass. The result is kept in ScrImage, and paint only copies it, so all
 * drawing work happens once in init.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.util.StringTokenizer;

public class rainbowmessage0601
extends Applet
{
	/**
	 * Off-screen picture the size of the applet, created in init and written by the last drawing
	 * step there; no other method writes it.
	 */
	private Image ScrImage;
	/**
	 * Graphics of ScrImage; init draws the finished canvas through it once, and paint requires it
	 * and ScrImage to be non-null before drawing.
	 */
	private Graphics ScrGC;
	
	/**
	 * Runs every stage in order: each parameter block fills local settings that later blocks and
	 * the drawing stage read, so a block can move only if nothing it sets is read earlier
	 * (centring the message needs the font metrics and linespacing already parsed). No setting
	 * outlives the method; only the final image does.
	 */
	public void init()
	{
		String tmpstr = "";
		Color bgcolor = Color.white;
		Color shadowcolor = Color.gray;
		// Shadow offset and text shift start at zero, which the drawing stage treats as no shadow
		// offset and no shift.
		int shadow_x = 0;
		int shadow_y = 0;
		int imagex = 0;
		int imagey = 0;
		String paramname;
		String tmpstr2;
		
		// The value must hold exactly three comma-separated parts, for example
		// ffffff,808080/3/3,0/0: a hex background colour, colour/x/y of the shadow, and an x/y
		// shift of the text.
		paramname = "bg,shadowcolor(color/x/y),pos(x/y)";
		tmpstr = getParameter(paramname);
		if (tmpstr != null)
		{
			StringTokenizer st = new StringTokenizer(tmpstr,",");
			// Any other count skips the whole block, so one stray comma leaves background, shadow
			// and shift at their defaults; inside the block each part is checked on its own.
			if (st.countTokens() == 3)
			{
				tmpstr = st.nextToken();
				tmpstr2 = st.nextToken();
				//背景色の取得
				try
				{
					// Parsed as radix 16, so ff0000 gives 0xff0000, pure red; a leading # makes
					// parseInt throw and the colour falls back to white.
					bgcolor = new Color(Integer.parseInt(tmpstr,16));
				}catch (NumberFormatException e)
				{
					bgcolor = Color.white;
					System.out.println("rainbowmessage0601 : " + paramname + " 第１パラメータが不正です。");
				}
				StringTokenizer st2 = new StringTokenizer(tmpstr2,"/");
				if (st2.countTokens() == 3)
				{
					tmpstr = st2.nextToken();
					//影の色
					try
					{
						// An unparsable shadow colour becomes white, while an absent or miscounted
						// shadow part keeps the gray default.
						shadowcolor = new Color(Integer.parseInt(tmpstr,16));
					}catch (NumberFormatException e)
					{
						shadowcolor = Color.white;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ１項が不正です。");
					}
					tmpstr = st2.nextToken();
					//影X位置
					try
					{
						// Offsets are decimal and may be negative; no range check is made.
						shadow_x = Integer.parseInt(tmpstr,10);
					}catch (NumberFormatException e)
					{
						shadow_x = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ２項が不正です。");
					}
					tmpstr = st2.nextToken();
					//影Y位置
					try
					{
						shadow_y = Integer.parseInt(tmpstr,10);
					}catch (NumberFormatException e)
					{
						shadow_y = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ３項が不正です。");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ数が不正です。");
				}
				//イメージ位置
				tmpstr = st.nextToken();
				// The shift is added to the centred text position when drawing, so 0/0 keeps the
				// text centred.
				StringTokenizer st3 = new StringTokenizer(tmpstr,"/");
				if (st3.countTokens() == 2)
				{
					tmpstr = st3.nextToken();
					//イメージX位置
					try
					{
						imagex = Integer.parseInt(tmpstr,10);
					}catch (NumberFormatException e)
					{
						imagex = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ１項が不正です");
					}
					tmpstr = st3.nextToken();
					//イメージY位置
					try
					{
						imagey = Integer.parseInt(tmpstr,10);
					}catch (NumberFormatException e)
					{
						imagey = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ２項が不正です");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ数が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		
		String fontname = "Serif";
		int fontstyle = Font.PLAIN;
		int size = 10;
		String redgradationstartparam = "";
		String redgradationendparam = "";
		String greengradationstartparam = "";
		String greengradationendparam = "";
		String bluegradationstartparam = "";
		String bluegradationendparam = "";
		
		// Font used when the font parameter is missing or malformed; ascent and height then stay
		// 0, and the vertical centring below falls back to half the applet height.
		Font font = new Font(fontname,fontstyle,size);
		int linespacing = 0;
		int ascent = 0;
		int height = 0;
		// Bold sizes start at 1, the value trimingImage treats as no bold; parsed values get 1
		// added, so an input of 0 also means none.
		int boldw = 1;
		int boldh = 1;
		int boldw2 = 1;
		int boldh2 = 1;
		String boldtype = "";
		String tmpstr3 = "";
		String tmpstr4 = "";
		int clipx = 0;
		int clipy = 0;
		int resizew = 0;
		int resizeh = 0;
		int fontsize = 0;
		// Value format: three comma parts, for example Serif/BOLD/24,0/0,0/0, giving
		// name/style/size of the font, trimming width/height, and the growth in width/height used
		// when the text is scaled.
		paramname = "font,triming(w/h),resize(+w/+h)";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st = new StringTokenizer(tmpstr,",");
			if (st.countTokens() == 3)
			{
				//font
				tmpstr = st.nextToken();
				//triming
				tmpstr2 = st.nextToken();
				//resize
				tmpstr3 = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(tmpstr,"/");
				//部品数の確認
				if(st2.countTokens() == 3){
					//フォント名
					fontname = st2.nextToken();
					//フォントのスタイル種類を英字で指定する
					String fontsubstyle = st2.nextToken();
					// Style starts as PLAIN so an unknown style word only prints a message; the
					// words are matched ignoring case.
					fontstyle = Font.PLAIN;
					//ボールド設定
					if(fontsubstyle.equalsIgnoreCase("PLAIN")){
						fontstyle = Font.PLAIN;
					}else if(fontsubstyle.equalsIgnoreCase("BOLD")){
						fontstyle = Font.BOLD;
					}else if(fontsubstyle.equalsIgnoreCase("ITALIC")){
						fontstyle = Font.ITALIC;
					}else if(fontsubstyle.equalsIgnoreCase("BOLDITALIC")){
						// BOLD is 1 and ITALIC is 2, so their sum 3 equals their bitwise OR.
						fontstyle = Font.BOLD + Font.ITALIC;
					}else{
						System.out.println("rainbowmessage0601 : " + paramname + " 第１パラメータ第２項が不正です。");
					}
					//フォントサイズ
					String fontsize_str = st2.nextToken();
					try
					{
						//int型に変換させる
						fontsize = Integer.parseInt(fontsize_str,10);
					}catch (NumberFormatException e)
					{
						// A non-numeric size falls back to 15, while a missing parameter leaves
						// the size-10 font.
						fontsize = 15;
						System.out.println("rainbowmessage0601 : " + paramname + " 第１パラメータ第３項が不正です。");
					}
					// Metrics are taken only in this branch, so ascent and height always describe
					// the parsed font; they feed the vertical centring once the message is read.
					font = new Font(fontname,fontstyle,fontsize);
					//ベースラインから上の高さ（アセント）を取得
					ascent = getFontMetrics(font).getAscent();
					//縦の高さのサイズを出す
					height =  getFontMetrics(font).getHeight();
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第１パラメータ数が不正です。");
				}
				//クリップサイズ
				StringTokenizer st3 = new StringTokenizer(tmpstr2,"/");
				// Trimming values below zero become zero; zero in both leaves trimming off in
				// trimingImage unless bold or freepen is set.
				if(st3.countTokens() == 2){
					tmpstr = st3.nextToken();
					//クリップサイズx
					try
					{
						clipx = Integer.parseInt(tmpstr,10);
						//クリップサイズがマイナスだった場合は0にする
						if(clipx < 0){
							clipx = 0;
						}
					}catch (NumberFormatException e){
						clipx = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第１項が不正です。");
					}
					tmpstr = st3.nextToken();
					//クリップサイズｙ
					try
					{
						clipy = Integer.parseInt(tmpstr,10);
						//クリップサイズがマイナスだった場合は0にする
						if(clipy < 0){
							clipy = 0;
						}
					}catch (NumberFormatException e){
						clipy = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第２項が不正です。");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ数が不正です。");
				}
				//リサイズパラメータ
				StringTokenizer st4 = new StringTokenizer(tmpstr3,"/");
				if(st4.countTokens() == 2){
					tmpstr = st4.nextToken();//リサイズwidht
					try
					{
						//INTにカストさせる
						resizew = Integer.parseInt(tmpstr,10);
						//アップレットの幅以上は縮められない
						if(resizew < - getSize().width){
							resizew = 0;
							System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第１項が不正です。（アップレットの幅以下にリサイズできません）");
						}
					}catch (NumberFormatException e){
						resizew = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第１項が不正です。");
					}
					tmpstr = st4.nextToken();//リサイズheight
					try
					{
						//文字からINTに変換
						resizeh = Integer.parseInt(tmpstr,10);
						//アップレットの高さ以上は縮められない
						if(resizeh < - getSize().height){
							System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第２項が不正です。（アップレットの高さ以下にリサイズできません）");
							resizeh = 0;
						}
					}catch (NumberFormatException e){
						resizeh = 0;
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第２項が不正です。");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ数が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		//初期設定
		int startred = 0;
		int endred = 0;
		int startgreen = 0;
		int endgreen = 0;
		int startblue = 0;
		int endblue = 0;
		// Expected value is one comma-free string of three slash parts, each start-end, such as
		// 0-255/255-0/0-0; a comma that splits it into more parts fails the count check and keeps
		// all six at 0.
		paramname = "gradationrgb(redstart[0_255]-redend[0_255]/greenstart[0_255]-greenend[0_255]/bluestart[0_255]-blueend[0_255])";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st5 = new StringTokenizer(tmpstr,",");
			if(st5.countTokens() == 1){
				tmpstr = st5.nextToken();
				if(tmpstr != null){
					StringTokenizer st6 = new StringTokenizer(tmpstr,"/");
					if(st6.countTokens() == 3){
						tmpstr2 = st6.nextToken();
						tmpstr3 = st6.nextToken();//-が付いているので解析が必要
						tmpstr4 = st6.nextToken();//-が付いているので解析が必要
						//赤
						StringTokenizer st7 = new StringTokenizer(tmpstr2,"-");
						if(st7.countTokens() == 2){
							//赤開始
							tmpstr = st7.nextToken();
							try
							{
								// A bad start falls back to 0 and a bad end to 255; nothing limits
								// the numbers to 0–255.
								startred = Integer.parseInt(tmpstr,10);
							}catch (NumberFormatException e){
								startred = 0;
								System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第１項－１が不正です");
							}
							//赤終わり
							tmpstr = st7.nextToken();
							try
							{
								endred = Integer.parseInt(tmpstr,10);
							}catch (NumberFormatException e){
								endred = 255;
								System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第１項－２が不正です");
							}
							
						}else{
							System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第１項数が不正です");
						}
						StringTokenizer st8 = new StringTokenizer(tmpstr3,"-");
						if(st8.countTokens() == 2){
							//緑開始
							tmpstr = st8.nextToken();
							try
							{
								startgreen = Integer.parseInt(tmpstr,10);
							}catch (NumberFormatException e){
								startgreen = 0;
								System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第２項－１が不正です");
							}
							//緑終わり
							tmpstr = st8.nextToken();
							try
							{
								endgreen = Integer.parseInt(tmpstr,10);
							}catch (NumberFormatException e){
								endgreen = 255;
								System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第２項－２が不正です");
							}
						}else{
							System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第２項数が不正です");
						}
						StringTokenizer st9 = new StringTokenizer(tmpstr4,"-");
						if(st9.countTokens() == 2){
							//青開始
							tmpstr = st9.nextToken();
							try
							{
								startblue = Integer.parseInt(tmpstr,10);
						
							}catch (NumberFormatException e){
								startblue = 0;
								System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第３項－１が不正です");
							}
							//青終わり
							tmpstr = st9.nextToken();
							try
							{
								endblue = Integer.parseInt(tmpstr,10);
							}catch (NumberFormatException e){
								endblue = 255;
								System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第３項－２が不正です");
							}
						}else{
							System.out.println("rainbowmessage0601 : " + paramname + " パラメータ第３項数が不正です");
						}
					}else{
						System.out.println("rainbowmessage0601 : " + paramname + " パラメータ数が不正です。");
					}
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		// Value: three comma parts, for example 1/1,2,round/2/2, giving width/height of plain
		// bold, the pixels added after each character, and kind/width/height of shaped bold.
		paramname = "normalbold(w/h),between,boldtype([round,upround,downround,hishigata,uptriangle,downtriangle,runaname,rdnaname]/w/h)";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st10 = new StringTokenizer(tmpstr,",");
			if(st10.countTokens() == 3){
				//ボールド幅
				tmpstr = st10.nextToken();
				//文字間
				tmpstr2 = st10.nextToken();
				//ボールドの種類
				tmpstr3 = st10.nextToken();
				StringTokenizer st11 = new StringTokenizer(tmpstr,"/");
				if(st11.countTokens() == 2){
					//普通ボールドの幅
					tmpstr = st11.nextToken();
					try{
						boldw = Integer.parseInt(tmpstr,10);
						// Stored as input plus one: 0 becomes 1 (no bold) and 2 becomes 3. Only
						// results below zero are reset, so an input of -1 gives 0, which
						// trimingImage also treats as no bold.
						boldw = boldw + 1;
						if(boldw < 0){
							boldw = 1;
							System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第１項が不正です。");
						}
					}catch(NumberFormatException e){
						boldw = 1;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第１項が不正です。");
					}
					tmpstr = st11.nextToken();
					//普通ボールドの高さ
					try{
						boldh = Integer.parseInt(tmpstr,10);
						boldh = boldh + 1;
						if(boldh < 0){
							boldh = 1;
							System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第２項が不正です。");
						}
					}catch (NumberFormatException e){
						boldh = 1;
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第２項が不正です。");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ数が不正です。");
				}
				//文字間隔
				try{
					// The middle part is one decimal number; negative values become 0. It feeds
					// both the centring width and trimingImage's character-by-character drawing,
					// which must agree for the text to sit centred.
					linespacing = Integer.parseInt(tmpstr2,10);
					if(linespacing < 0){
						linespacing = 0;//文字間隔
						System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第１項が不正です。");
					}
				}catch (NumberFormatException e){
					linespacing = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " 第２パラメータ第１項が不正です。");
				}
				StringTokenizer st12 = new StringTokenizer(tmpstr3,"/");
				if(st12.countTokens() == 3){
					//ボールドの種類 ex round
					boldtype = st12.nextToken();
					//ボールドの幅
					tmpstr = st12.nextToken();
					//ボールドの高さ
					tmpstr2 = st12.nextToken();
					// An unknown kind only prints a message; the word still goes to Triming
					// unchanged.
					if(!((boldtype.equalsIgnoreCase("round")) || (boldtype.equalsIgnoreCase("upround")) ||   (boldtype.equalsIgnoreCase("downround")) || (boldtype.equalsIgnoreCase("hishigata")) || (boldtype.equalsIgnoreCase("uptriangle")) || (boldtype.equalsIgnoreCase("downtriangle")) || (boldtype.equalsIgnoreCase("runaname")) || (boldtype.equalsIgnoreCase("rdnaname")))){
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第１項が不正です。");
					}
					//ボールドの幅
					try{
						boldw2 = Integer.parseInt(tmpstr,10);
						// Same plus-one rule as plain bold, with no negative check.
						boldw2 = boldw2 + 1;
					}catch (NumberFormatException e){
						boldw2 = 1;
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第２項が不正です。");
					}
					//ボールドの高さ
					try{
						boldh2 = Integer.parseInt(tmpstr2,10);
						boldh2 = boldh2 + 1;
					}catch (NumberFormatException e){
						boldh2 = 1;
						System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ第３項が不正です。");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " 第３パラメータ数が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		
		// The loop counts freepen1, freepen2, … up to the first missing number: with freepen1 and
		// freepen2 present and freepen3 absent, j ends at 3 and freepennum is 2. A gap ends the
		// count, so freepen4 after a missing freepen3 is never read.
		int j = 0;
		int freepennum = 0;
		//freepen1, freepen2, ... の数を数える
		paramname = "freepen";
		do{
			j = j + 1;
		}while(getParameter(paramname+ j) != null);
		
		freepennum = j - 1;
		
		String freepenpara[];
		if(freepennum > 0){
			freepenpara = new String[freepennum];
			for(j = 0; j < freepennum; j++){
				freepenpara[j] = getParameter(paramname + (j + 1));
			}
		}else{
			// A one-element array holding a one-character string marks the empty case;
			// trimingImage tests exactly that shape, so a single freepen1 whose value is one
			// character is handled the same way.
			freepenpara=  new String[1];
			freepenpara[0] = "*";
			freepennum = 0;
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		
		j = 0;
		int framenum = 0;
		//パラメータ数の確認
		paramname = "frame(leftup3dcolor-rightdown3dcolor-size,outframecolor-size)";
		do{
			j = j + 1;
		}while(getParameter(paramname + j) != null);
		
		framenum = j - 1;
		//左上・右下の立体枠の色
		Color lefttopcolor[] = new Color[framenum];
		Color rightbottomcolor[] = new Color[framenum];
		//外枠の色
		Color outcolor[] = new Color[framenum];
		//立体枠のサイズと外枠のサイズ
		int threedframe_size[] = new int[framenum];
		int outframe_size[] = new int[framenum];
		
		if(framenum > 0){
			for(j = 0; j < framenum; j++){
				tmpstr = getParameter(paramname + (j + 1));
				//項目数が不正なときの既定値は黒
				lefttopcolor[j] = Color.black;
				rightbottomcolor[j] = Color.black;
				outcolor[j] = Color.black;
				// Expected value: lefttop-rightbottom-size,outcolor-size, for example
				// ffffff-000000-2,808080-1, colours in hex and sizes in decimal.
				StringTokenizer st13 = new StringTokenizer(tmpstr,",");
				//項目数を確認
				if(st13.countTokens() == 2){
					tmpstr2 = st13.nextToken();
					tmpstr3 = st13.nextToken();//-を含む
					StringTokenizer st14 = new StringTokenizer(tmpstr2,"-");
					if(st14.countTokens() == 3){
						//左上3Dの色設定
						tmpstr = st14.nextToken();
						//右下3Dの色設定
						tmpstr4 = st14.nextToken();
						//立体枠のサイズ
						tmpstr2 = st14.nextToken();
						try
						{
							//16進数で色を指定
							lefttopcolor[j] = new Color(Integer.parseInt(tmpstr,16));
						}catch (NumberFormatException e){
							lefttopcolor[j] = Color.black;
							System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第１パラメータ 第２項が不正です。");
						}
						try
						{
							//16進数で色を指定
							rightbottomcolor[j] = new Color(Integer.parseInt(tmpstr4,16));
						}catch(NumberFormatException e){
							rightbottomcolor[j] = Color.black;
							System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第１パラメータ 第３項が不正です。");
						}
						try
						{
							// Sizes have no range check; an unparsed part leaves the 0 the array
							// started with.
							threedframe_size[j] = Integer.parseInt(tmpstr2,10);
						}catch(NumberFormatException e){
							threedframe_size[j] = 0;
							System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第１パラメータ 第２項が不正です。");
						}
					}else{
						System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第１パラメータ 項数が不正です。");
					}
					
					StringTokenizer st15 = new StringTokenizer(tmpstr3,"-");
					if(st15.countTokens() == 2){
						//外枠の色
						tmpstr = st15.nextToken();
						//外枠のサイズ
						tmpstr4= st15.nextToken();
						try
						{
							//16進数で色を指定
							outcolor[j] = new Color(Integer.parseInt(tmpstr,16));
						}catch (NumberFormatException e){
							outcolor[j] = Color.black;
							System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第２パラメータ 第１項が不正です。");
						}
						try
						{
							outframe_size[j] = Integer.parseInt(tmpstr4,10);
						}catch(NumberFormatException e){
							outframe_size[j] = 0;
							System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第２パラメータ 第２項が不正です。");
						}
					}else{
						System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " 第２パラメータ 項数が不正です。");
					}
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + (j + 1) + " パラメータ数が不正です。");
				}
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		
		int toplinemaxsize = 0;
		int bottomlinemaxsize = 0;
		int rightlinemaxsize = 0;
		int leftlinemaxsize = 0;
		// Each edge kind starts as sin and each maximum as 0; these eight values go unchanged to
		// every Figure.figureImage call, so the full text and each coloured prefix get the same
		// shape.
		String toplinekind = "sin";
		String bottomlinekind = "sin";
		String rightlinekind = "sin";
		String leftlinekind = "sin";
		//付加差分Topの設定
		paramname = "topline([sin,centerstraight,straight]/maxsize)";
		tmpstr= getParameter(paramname);
		
		if(tmpstr != null){
			StringTokenizer st16 = new StringTokenizer(tmpstr,"/");
			if(st16.countTokens() == 2){
				tmpstr2 = st16.nextToken();
				tmpstr3 = st16.nextToken();
				if(tmpstr2.equalsIgnoreCase("sin")){
					toplinekind = "sin";
				}else if(tmpstr2.equalsIgnoreCase("centerstraight")){
					toplinekind = "centerstraight";
				}else if(tmpstr2.equalsIgnoreCase("straight")){
					toplinekind = "straight";
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第１項が不正です。");
				}
				try
				{
					toplinemaxsize = Integer.parseInt(tmpstr3,10);
				}catch (NumberFormatException e){
					toplinemaxsize = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ項数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		
		//付加差分Bottomの設定
		paramname = "bottomline([sin,centerstraight,straight]/maxsize)";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st17 = new StringTokenizer(tmpstr,"/");
			if(st17.countTokens() == 2){
				tmpstr2 = st17.nextToken();
				tmpstr3 = st17.nextToken();
				if(tmpstr2.equalsIgnoreCase("sin")){
					bottomlinekind = "sin";
				}else if(tmpstr2.equalsIgnoreCase("centerstraight")){
					bottomlinekind = "centerstraight";
				}else if(tmpstr2.equalsIgnoreCase("straight")){
					bottomlinekind = "straight";
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第１項が不正です。");
				}
				try
				{
					bottomlinemaxsize = Integer.parseInt(tmpstr3,10);
				}catch(NumberFormatException e){
					bottomlinemaxsize = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ項数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		//付加差分Rightの設定
		paramname = "rightline([sin,centerstraight,straight]/maxsize)";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st18 = new StringTokenizer(tmpstr,"/");
			if(st18.countTokens() == 2){
				tmpstr2 = st18.nextToken();
				tmpstr3 = st18.nextToken();
				if(tmpstr2.equalsIgnoreCase("sin")){
					rightlinekind = "sin";
				}else if(tmpstr2.equalsIgnoreCase("centerstraight")){
					rightlinekind = "centerstraight";
				}else if(tmpstr2.equalsIgnoreCase("straight")){
					rightlinekind = "straight";
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第１項が不正です。");
				}
				try
				{
					rightlinemaxsize = Integer.parseInt(tmpstr3,10);
				}catch(NumberFormatException e){
					rightlinemaxsize = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ項数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		//付加差分Leftの設定
		paramname = "leftline([sin,centerstraight,straight]/maxsize)";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st19 = new StringTokenizer(tmpstr,"/");
			if(st19.countTokens() == 2){
				tmpstr2 = st19.nextToken();
				tmpstr3 = st19.nextToken();
				if(tmpstr2.equalsIgnoreCase("sin")){
					leftlinekind = "sin";
				}else if(tmpstr2.equalsIgnoreCase("centerstraight")){
					leftlinekind = "centerstraight";
				}else if(tmpstr2.equalsIgnoreCase("straight")){
					leftlinekind = "straight";
				}else{
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第１項が不正です。");
				}
				try
				{
					leftlinemaxsize = Integer.parseInt(tmpstr3,10);
				}catch (NumberFormatException e){
					leftlinemaxsize = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ項数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		//3D回転の角度
		double topkakudo = 0;
		double rightkakudo = 0;
		// Value is whole degrees as w/h, for example 30/0; parseInt rejects decimals such as 30.5.
		paramname = "3droundkakudo(w/h)";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			StringTokenizer st20 = new StringTokenizer(tmpstr,"/");
			if(st20.countTokens() == 2){
				tmpstr2 = st20.nextToken();
				tmpstr3 = st20.nextToken();
				
				try
				{
					topkakudo = Integer.parseInt(tmpstr2,10);
					//度をラジアンに変換
					topkakudo = (topkakudo / 180.0) * Math.PI;
				}catch(NumberFormatException e){
					topkakudo = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第１項が不正です。");
				}
				try
				{
					rightkakudo = Integer.parseInt(tmpstr3,10);
					//度をラジアンに変換
					rightkakudo = (rightkakudo / 180.0) * Math.PI;
				}catch (NumberFormatException e){
					rightkakudo = 0;
					System.out.println("rainbowmessage0601 : " + paramname + " パラメータ 第２項が不正です。");
				}
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータ項数が不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		//文字の描画位置
		int xpoint = 0;
		int ypoint = 0;
		//メッセージ
		paramname = "message";
		String message = getParameter(paramname);
		//中央寄せ設定
		if(message != null){
			int mojiwidth = 0;
			//センターよせをするための方法
			//文字をまず文字の配列にセットする
			char setmsg[] = new char[message.length()];
			message.getChars(0,message.length(),setmsg,0);
			for(j = 0; j < message.length(); j++){
				// Each character adds its width plus linespacing, the same advance trimingImage
				// uses when spacing is non-zero; the next step removes the spacing after the last
				// character.
				mojiwidth = mojiwidth + getFontMetrics(font).charWidth(setmsg[j]) + linespacing;
			}
			//センター寄せ文字幅の全体設定
			xpoint = (getSize().width - (mojiwidth - linespacing)) / 2;
			ypoint = ascent + (getSize().height - height) / 2;
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
			//メッセージなしは空文字として背景だけ描く
			message = "";
		}
		
		//文字色のランダム設定
		paramname = "randommsgcolor[on,off,on-off]";
		tmpstr = getParameter(paramname);
		if(tmpstr != null){
			if(tmpstr.equalsIgnoreCase("on-off")){
				redgradationstartparam = getParameter("Red_Gradation_Start");
				redgradationendparam = getParameter("Red_Gradation_End");
				greengradationstartparam = getParameter("Green_Gradation_Start");
				greengradationendparam = getParameter("Green_Gradation_End");
				bluegradationstartparam = getParameter("Blue_Gradation_Start");
				bluegradationendparam = getParameter("Blue_Gradation_End");
				//パラメータがない場合は既定値
				int redstart = (redgradationstartparam != null) ? gradationchi("Red_Gradation_Start",redgradationstartparam,255) : 255;
				int redend = (redgradationendparam != null) ? gradationchi("Red_Gradation_End",redgradationendparam,0) : 0;
				int greenstart = (greengradationstartparam != null) ? gradationchi("Green_Gradation_Start",greengradationstartparam,0) : 0;
				int greenend = (greengradationendparam != null) ? gradationchi("Green_Gradation_End",greengradationendparam,255) : 255;
				int bluestart = (bluegradationstartparam != null) ? gradationchi("Blue_Gradation_Start",bluegradationstartparam,255) : 255;
				int blueend = (bluegradationendparam != null) ? gradationchi("Blue_Gradation_End",bluegradationendparam,0) : 0;
				//範囲内でランダムに開始色と終了色を決める（開始と終了の大小関係は保つ）
				if(redstart <= redend){
					do{
						startred = redstart + (int)(Math.random() * (redend - redstart));
						endred = redstart + (int)(Math.random() * (redend - redstart));
					}while(startred > endred);
				}else{
					do{
						startred = redstart + (int)(Math.random() * (redend - redstart));
						endred = redstart + (int)(Math.random() * (redend - redstart));
					}while(startred < endred);
				}
				if(greenstart <= greenend){
					do{
						startgreen = greenstart + (int)(Math.random() * (greenend - greenstart));
						endgreen = greenstart + (int)(Math.random() * (greenend - greenstart));
					}while(startgreen > endgreen);
				}else{
					do{
						startgreen = greenstart + (int)(Math.random() * (greenend - greenstart));
						endgreen = greenstart + (int)(Math.random() * (greenend - greenstart));
					}while(startgreen < endgreen);
				}
				if(bluestart <= blueend){
					do{
						startblue = bluestart + (int)(Math.random() * (blueend - bluestart));
						endblue = bluestart + (int)(Math.random() * (blueend - bluestart));
					}while(startblue > endblue);
				}else{
					do{
						startblue = bluestart + (int)(Math.random() * (blueend - bluestart));
						endblue = bluestart + (int)(Math.random() * (blueend - bluestart));
					}while(startblue < endblue);
				}
			}else if(tmpstr.equalsIgnoreCase("off")){
				redgradationstartparam = getParameter("Red_Gradation_Start");
				redgradationendparam = getParameter("Red_Gradation_End");
				greengradationstartparam = getParameter("Green_Gradation_Start");
				greengradationendparam = getParameter("Green_Gradation_End");
				bluegradationstartparam = getParameter("Blue_Gradation_Start");
				bluegradationendparam = getParameter("Blue_Gradation_End");
				//パラメータがない場合は既定値
				startred = (redgradationstartparam != null)?gradationchi("Red_Gradation_Start",redgradationstartparam,255):255;
				endred = (redgradationendparam != null)?gradationchi("Red_Gradation_End",redgradationendparam,0):0;
				startgreen = (greengradationstartparam != null)?gradationchi("Green_Gradation_Start",greengradationstartparam,0):0;
				endgreen = (greengradationendparam != null)?gradationchi("Green_Gradation_End",greengradationendparam,255):255;
				startblue = (bluegradationstartparam != null)?gradationchi("Blue_Gradation_Start",bluegradationstartparam,255):255;
				endblue = (bluegradationendparam != null)?gradationchi("Blue_Gradation_End",bluegradationendparam,0):0;
			}else if(tmpstr.equalsIgnoreCase("on")){
				// Each channel is chosen independently from 0 to 254, since the product stays
				// below 255 before truncation.
				startred = (int)(Math.random() * 255);
				endred = (int)(Math.random() * 255);
				startgreen = (int)(Math.random() * 255);
				endgreen = (int)(Math.random() * 255);
				startblue = (int)(Math.random() * 255);
				endblue = (int)(Math.random() * 255);
			}else{
				System.out.println("rainbowmessage0601 : " + paramname + " パラメータが不正です。");
			}
		}else{
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータがありません。");
		}
		
		//表示用のバッファ
		ScrImage = createImage(getSize().width,getSize().height);
		ScrGC = ScrImage.getGraphics();
		//１文字ごとの色の増分
		int rkasanchi = (endred - startred) / Math.max(message.length(),1);
		int gkasanchi = (endgreen - startgreen) / Math.max(message.length(),1);
		int bkasanchi = (endblue - startblue) / Math.max(message.length(),1);
		try
		{
			// canvasImage collects the layers in order: background, the embossed frame image, then
			// the coloured text; ThreedRound processes it last.
			Image canvasImage = createImage(getSize().width,getSize().height);
			Graphics canvasG = canvasImage.getGraphics();
			
			//背景色で塗りつぶし
			canvasG.setColor(bgcolor);
			canvasG.fillRect(0,0,getSize().width,getSize().height);
			//文字全体のイメージ
			Image srcImage = trimingImage(message,font,xpoint + imagex,ypoint + imagey,linespacing,resizew,resizeh,clipx,clipy,boldw,boldh,boldtype,boldw2,boldh2,freepenpara);
			Image mojiImage = createImage(getSize().width,getSize().height);
			if((imagex == 0) && (imagey == 0)){
				mojiImage = srcImage;
			}else{
				//白で塗りつぶしたバッファに文字イメージを描く
				Graphics offG = mojiImage.getGraphics();
				offG.setColor(Color.white);
				offG.fillRect(0,0,getSize().width,getSize().height);
				offG.drawImage(srcImage,0,0,this);
			}
			//付加差分による変形
			Figure figure = new Figure(this);
			Image henkeiImage;
			// Figure gets the text image and the eight edge settings; its result is what
			// embossImage frames.
			henkeiImage = figure.figureImage(mojiImage,toplinekind,bottomlinekind,
			rightlinekind,leftlinekind,
			toplinemaxsize,bottomlinemaxsize,rightlinemaxsize,leftlinemaxsize);
			
			//影と立体枠を付ける
			Image srcImage2 = embossImage(henkeiImage,
					bgcolor,
					shadowcolor,shadow_x,shadow_y,
					outcolor,outframe_size,
					lefttopcolor,rightbottomcolor,threedframe_size);
			// A null result means no frame parameters and both shadow offsets 0.
			if(srcImage2 != null){
				canvasG.drawImage(srcImage2,0,0,this);
			}else{
				canvasG.setColor(bgcolor);
				canvasG.fillRect(0,0,getSize().width,getSize().height);
			}			
			int changeR,changeG,changeB;
			Color maskColor = Color.black;
			//長い部分文字列から順に、文字数に応じた色で重ねて描く
			for(j = message.length(); j > 0; j--){
				try
				{
					tmpstr = message.substring(0,j);
				}catch(StringIndexOutOfBoundsException e){
					System.out.println("文字列範囲外");
					tmpstr = "";
				}
				Image bufImage;
			// Each prefix goes through the same trimming and Figure settings as the full message,
			// so it takes the same position and shape as that part of the text below it.
			bufImage = figure.figureImage(trimingImage(tmpstr,font,
					xpoint + imagex,ypoint + imagey,linespacing,resizew,resizeh,clipx,clipy,boldw,boldh,boldtype,boldw2,boldh2,freepenpara),
				toplinekind,bottomlinekind,rightlinekind,leftlinekind,
				toplinemaxsize,bottomlinemaxsize,rightlinemaxsize,leftlinemaxsize);
			changeR = startred + rkasanchi * j;
			changeG = startgreen + gkasanchi * j;
			changeB = startblue + bkasanchi * j;
			//黒い文字部分を指定色に変え、白い部分を透明にする
			ColorChangeToumeiIroSetFilter cf = new ColorChangeToumeiIroSetFilter(
			maskColor.getRed(),maskColor.getGreen(),maskColor.getBlue(),
			changeR,changeG,changeB,255,255,255);
			canvasG.drawImage(createImage(new FilteredImageSource(
				bufImage.getSource(),cf)),0,0,this);
			}
			Image canvasImage2;
			ThreedRound threedround;
			threedround = new ThreedRound(this);
			// The angles are the radians parsed from 3droundkakudo, both 0 when that parameter is
			// absent or invalid.
			canvasImage2 = threedround.threedRoundImage(canvasImage,topkakudo,rightkakudo);
			//完了
			ScrGC.drawImage(canvasImage2,0,0,this);
		} catch (Exception e) {
			System.out.println("rainbowmessage0601 : 描画できませんでした。" + e);
		}
	}
	/**
	 * Copies the picture built once in init; nothing is recomputed here, so every repaint shows
	 * the same image.
	 */
	public void paint(Graphics g){
		if((ScrImage != null) && (ScrGC != null)){
			g.drawImage(ScrImage , 0 ,0 ,this);
		}
	}
	/**
	 * Draws moji black on a white, applet-sized image with the baseline starting at (imagex,
	 * imagey), can scale it about the centre, and hands it to Triming when any trim, bold or
	 * freepen setting is active. init calls it for the full message and for every prefix with the
	 * same settings, so each call must place characters the same way.
	 */
	private Image trimingImage(String moji, Font font ,int imagex ,int imagey , int linespacing ,int resizew ,int resizeh  ,int trimingx ,int trimingy,int boldw ,int boldh ,String boldtype ,int boldw2 ,int boldh2 ,String freepenpara[]) {
		//白で塗りつぶしたイメージに黒で文字を書く
		Image mojiImage = createImage(getSize().width,getSize().height);
		Graphics mojiG = mojiImage.getGraphics();
		mojiG.setColor(Color.white);
		mojiG.fillRect(0,0,getSize().width,getSize().height);
		mojiG.setFont(font);
		mojiG.setColor(Color.black);
		//文字間隔の指定がなければそのまま書く
		if(linespacing == 0){
			mojiG.drawString(moji,imagex,imagey);
		}else{
			//まず文字配列に
			char charArray[] = new char[moji.length()];
			moji.getChars(0,moji.length(),charArray,0);
			//１文字ずつ間隔をあけて書く
			int zurasi = 0;
			// The advance per character, charWidth plus linespacing, matches the width init sums
			// to centre the message.
			for(int idx = 0; idx <  moji.length(); idx++){
				mojiG.drawChars(charArray,idx,1,imagex + zurasi,imagey);
				//文字移動
				zurasi = zurasi + getFontMetrics(font).charWidth(charArray[idx]) + linespacing;
			}
		}
		//リサイズかどうか
		if((resizew != 0) || (resizeh != 0)){
			Image textBuf = createImage(getSize().width + resizew,getSize().height + resizeh);
			Graphics textBufG = textBuf.getGraphics();
			//拡大縮小して一時バッファに描く
			textBufG.drawImage(mojiImage,
				0,0,getSize().width + resizew,getSize().height + resizeh,
				0,0,getSize().width,getSize().height,
				Color.white,this);
			//元のイメージを白で塗りつぶし、中央に合わせて描き戻す
			mojiG.setColor(Color.white);
			mojiG.fillRect(0,0,getSize().width,getSize().height);
			mojiG.drawImage(textBuf,-resizew / 2,-resizeh / 2,this);
		}
		Image retImage;
		//トリミングもボールドもフリーペンもなければそのまま返す
		if((trimingx <= 0) && (trimingy <= 0) && (boldw <= 1) && (boldh <= 1) && (boldw2 <= 1) && (boldh2 <= 1) && (freepenpara.length == 1) && (freepenpara[0].length() == 1)){
			retImage = mojiImage;
		}else{
			Triming triming;
			triming = new Triming(this);
			retImage = triming.trimingImage(mojiImage,trimingx,trimingy,boldw,boldh,
				boldtype,boldw2,boldh2,freepenpara);
		}
		return retImage;
	}
	/**
	 * Recolours the black-on-white shape into two colours that differ from every frame and shadow
	 * colour, then passes it with all frame settings to ThreeDFrame. Returns null when there are
	 * no frames and both shadow offsets are 0.
	 */
	private Image embossImage(Image srcImage,Color bgcolor,
			Color shadowcolor,int shadow_x,int shadow_y,
			Color outcolor[],int outframe_size[],Color lefttopcolor[],
			Color rightbottomcolor[],int threedframe_size[]){
		Color textcolor,textbgcolor;
		
		//白から始め、枠や影の色と重ならない色になるまで暗くする
		textbgcolor = Color.white;
		boolean okflag = false;
		while(okflag == false){
			okflag = true;
			// Within one index the else-if chain stops at the first match; any match rejects the
			// colour, so the order of the tests does not change the result.
			for(int idx = 0; idx < outcolor.length; idx++){
				if(outcolor[idx].equals(textbgcolor)){
					okflag = false;
				}else if(lefttopcolor[idx].equals(textbgcolor)){
					okflag = false;
				}else if(rightbottomcolor[idx].equals(textbgcolor)){
					okflag = false;
				}
			}
			if(shadowcolor.equals(textbgcolor)){
				okflag = false;
			}
			if(okflag == false){
				textbgcolor = textbgcolor.darker();
			}
		}
		//文字部分の色も同様に、他の色と重ならない色を決める
		textcolor = textbgcolor.darker();
		okflag = false;
		while(okflag == false){
			okflag = true;
			for(int idx = 0; idx < outcolor.length; idx++){
				if(outcolor[idx].equals(textcolor)){
					okflag = false;
				}else if(lefttopcolor[idx].equals(textcolor)){
					okflag = false;
				}else if(rightbottomcolor[idx].equals(textcolor)){
					okflag = false;
				}
			}
			if(shadowcolor.equals(textcolor)){
				okflag = false;
			}else if(textbgcolor.equals(textcolor)){
				okflag = false;
			}
			//同じ色の値が出ちゃった
			if(okflag == false){
				textcolor = textcolor.darker();
			}
		}
		//白を背景用の色に、黒を文字用の色に置き換える
		TwoColorChangeFilter tc = new TwoColorChangeFilter(
			255,255,255,textbgcolor.getRed(),textbgcolor.getGreen(),textbgcolor.getBlue(),
			0,0,0,textcolor.getRed(),textcolor.getGreen(),textcolor.getBlue());
		Image textImage = createImage(new FilteredImageSource(
				srcImage.getSource(),tc));
		Image retImage;
		// A frame counts as present by its entry alone, even with sizes 0, so one frame parameter
		// sends the image through ThreeDFrame.
		if((outcolor.length > 0) || (shadow_x != 0) || (shadow_y != 0)){
			ThreeDFrame threedframe = new ThreeDFrame(this);
			retImage = threedframe.makeFrame(textImage,bgcolor,textbgcolor,textcolor,
					shadowcolor,shadow_x,shadow_y,
					outcolor,outframe_size,
					lefttopcolor,rightbottomcolor,threedframe_size);
		}else{
			//枠も影もなければ、init() が背景色で塗る
			retImage = null;
		}
		
		return retImage;
	}
	//グラデーションの値を読む。数値でなければ報告して既定値
	private int gradationchi(String paramname,String str,int kiteichi){
		try
		{
			return Integer.parseInt(str,10);
		}catch (NumberFormatException e){
			System.out.println("rainbowmessage0601 : " + paramname + " パラメータが不正です。");
			return kiteichi;
		}
	}
}
