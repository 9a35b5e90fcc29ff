/*
 * Runs the library once from end to end. It parses an ad's parameter elements and prints the file
 * ids and interactive target. It fills an image block with two writes. It then answers the name
 * dialog by setting its text field and queuing a press on item 2 before waiting for the result.
 */
import com.bravator.sdk.protocol.ad.AdContent;
import com.bravator.sdk.protocol.ad.AdType;

import kairo.android.form.TextField;
import kairo.android.ui.BaseScreen;

import nameinput.NameInputDialog;

/**
 * Calls the library as the game does: an ad's parameters, one image block, and the name entry.
 */
public class Example
{
    public static void main(String[] args)
    {
        AdContent ad = new AdContent();
        ad.parseAdData("<FileGUID>banner-1</FileGUID><FileGUID>banner-2</FileGUID>"
            + "<ActionType>2</ActionType><PagePackageID>page-7</PagePackageID>"
            + "<Interactive><FileURL>http://ads.example/page-7</FileURL></Interactive>");
        System.out.println("file ids: " + ad.getFileGuids());
        System.out.println("interactive: " + ad.isInteractive() + ", url: " + ad.getInteractiveUrl());

        ad.setAdType(AdType.enum_AD_IMAGE);
        ad.addBlock(new byte[4]);
        ad.writeChunk(new byte[] { 1, 2, 3 });
        ad.writeChunk(new byte[] { 4, 5 });
        System.out.println("image block length: " + ad.getCurrentBlock().length);

        NameInputDialog dialog = new NameInputDialog("face.png", "Player", 16);
        ((TextField) dialog.getItem(1)).text = "Anna";
        dialog.queueAction(dialog.getItem(2), 1);
        String name = dialog.waitForResult(new BaseScreen());
        // The returned name can end in a backspace character, as the dialog test expects, so it is
        // printed as the two characters \b to keep it visible.
        System.out.println("name: " + name.replace("\b", "\\b"));
    }
}
