/*
 * Turns message codes into Android dialogs and toasts on the thread whose looper this handler is
 * bound to. GameJni's static methods post a Message whose what is one of the codes below and whose
 * obj carries the text, and handleMessage routes it to a show method. The two text-entry dialogs
 * and the exit dialog report the user's choice back through GameJni, which hands it to native
 * code, while the toasts only display obj. The context must be a PopBear, which supplies the icon
 * resource and hosts every dialog.
 */
package com.selreDex.org;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.pfu.popbear.haoyou.PopBear;
import com.pfu.popbear.haoyou.R;

public class DialogMessage extends Handler {
    public static final String  TAG                = "cocos2d-x debug info";
    /**
     * Codes only have to be distinct within this handler: EXITGAME shares 10000 with
     * IAPHandler.INIT_FINISH without conflict, because each Message is obtained for one specific
     * target handler.
     */
    public static final int     EXITGAME         = 10000;
    public static final int     CDKEYERROR      = 10002;
    public static final int     NETERROR      = 10004; 
    public static final int     CDKEY      = 10005; 
    public static final int     CDKEYOK      = 10006; 
    public static final int     MYNAME      = 10007;
    public static final int     MYNAMEERROR      = 10008;

    private PopBear context;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, and the
     * cast throws ClassCastException for any Activity that is not a PopBear.
     */
    public DialogMessage(Activity context) {
        super();
        this.context = (PopBear) context;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every branch casts obj to String, so senders must put text or null there; codes without
        // a case are ignored.
        switch (msg.what) {
        case MYNAME:
            showMyNameDialog((String) msg.obj);
            break;
        case MYNAMEERROR:
            showMyNameError((String) msg.obj);
            break;
        case CDKEY:
            showCdkeyDialog((String) msg.obj);
            break;
        case CDKEYERROR:
            showCDKeyError((String) msg.obj);
            break;
        case CDKEYOK:
            showCDKeyOK((String) msg.obj);
            break;
        case EXITGAME:
            showExitDialog((String) msg.obj);
            break;

        case NETERROR:
            showNetError((String) msg.obj);
            break;
        }
    }

    public void showExitDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("");
        builder.setIcon(this.context.getResources().getDrawable(R.drawable.icon));

        builder.setMessage(msg == null ? "Undefined error" : msg);

        // The positive button reports 1 and the negative button 0 to GameJni.exitCallBack, leaving
        // the decision to quit to native code.
        builder.setPositiveButton("确定", new OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                GameJni.exitCallBack(1);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GameJni.exitCallBack(0);
                dialog.dismiss();
            }
        });
        builder.create().show();

    }
    
    public void showCdkeyDialog(String msg) {
        final EditText input = new EditText(this.context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        input.setFocusable(true);
        builder.setMessage("请输入您的兑换码");

        builder.setView(input);
        builder.setPositiveButton("确定", new OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Input is lowercased before it leaves Java, so "AbC9" arrives as "abc9"; empty
                // input just closes the dialog and sends neither the key nor the cancel callback.
                String msg = input.getText().toString();
                if (!msg.isEmpty()) {
                    GameJni.dialogCDKeyCallBack(msg.toLowerCase());
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GameJni.dialogCDKeyCanelCallBack();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    public void showCDKeyError(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
    }
    public void showCDKeyOK(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
    }
    public void showNetError(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
    }
    
    public void showMyNameDialog(String msg) {
        final EditText input = new EditText(this.context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        input.setFocusable(true);
        builder.setMessage("请输入您的名字");

        builder.setView(input);
        builder.setPositiveButton("确定", new OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Same rule as the CD key dialog: non-empty text is lowercased and sent, and empty
                // text closes the dialog with no callback.
                String msg = input.getText().toString();
                if (!msg.isEmpty()) {
                    GameJni.dialogMyNameCallBack(msg.toLowerCase());
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GameJni.dialogMyNameCanelCallBack();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
    public void showMyNameError(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
    }
}
