/*
 * Shows a form with an image label, a text field and confirm and cancel buttons, and blocks the
 * calling thread until one is pressed. waitForResult runs frames until onItemAction sets done. The
 * result is null on cancel, the default name when the text is unchanged, or the checked text with
 * a backspace character appended.
 */
package nameinput;

import kairo.android.form.Button;
import kairo.android.form.Form;
import kairo.android.form.Item;
import kairo.android.form.Label;
import kairo.android.form.TextField;
import kairo.android.ui.BaseScreen;
import kairo.android.ui.IApplication;
import kairo.android.ui.MessageDialog;

public final class NameInputDialog extends Form
{
	private Label imageLabel;
	private TextField nameField;
	private Button confirmButton;
	private Button cancelButton;
	private String result;
	private BaseScreen parentPage;
	private String defaultName;
	private int maxWidth;
	private boolean done;
	private String defaultValue;

	public NameInputDialog()
	{
	}
	
	public NameInputDialog(final String defaultImage, final String titleText, final int textMaxWidth)
	{
		defaultName = titleText;
		maxWidth = textMaxWidth;

		imageLabel = new Label(defaultImage);
		nameField = new TextField(titleText);
		confirmButton = new Button("決定");
		cancelButton = new Button("取消");
		// Snapshot of the field's starting text, compared on confirm to detect an unchanged entry.
		defaultValue = nameField.text;
		
		append(imageLabel);
		append(nameField);
		append(confirmButton);
		append(cancelButton);
	}

	public String waitForResult(final BaseScreen parent)
	{
		// フラグ 0x100000 が解除されるまで待機
		while ((parent.getFlags() & 0x100000) != 0)
		{
			try
			{
				// An interrupt is swallowed, so waiting continues until the flag bit clears.
				Thread.sleep(100L);
			}
			catch (InterruptedException e)
			{
				
			}
		}

		parentPage = parent;
		done = false;
		
		while (!done)
		{
			super.runFrame();
			IApplication.sleepFrames(1);
		}
		
		return result;
	}

	@Override
	public void onItemAction(Item item, int event)
	{
		switch (event)
		{
			// Only event 1 is handled; other events leave the dialog open.
			case 1:
				if (item == confirmButton)
				{
					String name = nameField.text.replace('\n', ' ');

					// 検査
					int len = 0;
					
					// Width count: printable ASCII and characters from 0xFF61 to 0xFF9F count 1,
					// anything else counts 2, so "ab" plus one kanji gives 4.
					for (int i = 0; i < name.length(); i++)
					{
						char ch = name.charAt(i);
						if ((ch >= 0x20 && ch < 0x7f)
							|| (ch > 0xff60 && ch <= 0xff9f))
						{
							len++;
						}
						else
						{
							len += 2;
						}
						
					}

					// Later checks overwrite earlier ones, so an empty name wins over bad
					// characters, which in turn win over excess width.
					int error = 0;

					if (len > maxWidth)
					{
						error = 1;
					}

					if (name.indexOf("/") >= 0
						||name.indexOf("|") >= 0
						|| name.indexOf("<") >= 0
						|| name.indexOf(">") >= 0
						|| name.indexOf("\\") >= 0)
					{
						error = 2;
					}

					if (name.length() == 0)
					{
						error = 3;
					}

					// Each error shows a message and leaves done false, so the dialog stays open
					// for another try.
					switch (error)
					{
						case 1:
							{
								// In full-width mode the limit shown is halved, so a width of 16
								// is reported as 8.
								int max = kairo.android.util.Localizer.isFullWidthMode() ? maxWidth / 2 : maxWidth;
								MessageDialog dialog = new MessageDialog(1, "信息");
								dialog.setMessage(kairo.android.util.TextFormat.format(kairo.android.util.Localizer.translate("请使用全角<0>文字"), String.valueOf(max)));
								dialog.show();
								break;
							}
							
						case 2:
							{
								MessageDialog dialog = new MessageDialog(1, "信息");
								dialog.setMessage("系统调度 / | < > \\ 不使用");
								dialog.show();
								break;
							}
						
						case 3:
							{
								MessageDialog dialog = new MessageDialog(1, "信息");
								dialog.setMessage("请输入名字");
								dialog.show();
								break;
							}
						
						default:
							this.result = name;
							if (this.result.equals(defaultValue))
							{
								this.result = defaultName;
							}
							else
							{
								this.result = this.result + "\b";
							}
							
							done = true;
							break;
					}
				}
				else
				{
					// Any other item firing event 1, such as the cancel button, ends the dialog
					// with a null result.
					this.result = null;
					done = true;
				}

				break;
		}
	}

	
}
