package com.DalvaVo.campus.utils.handler;

public class MessageHandler {

    private static MessageHandler messageHandler;

    public int count;
    private int officalMessagecount;
    private int rongMessagecount;
    private boolean canSign;

    private MessageListener onMessageChangeListener;

    private MessageHandler() {
    }

    public void emptyMessage() {
        count = 0;
        officalMessagecount = 0;
        rongMessagecount = 0;
        canSign = false;
        notice();
    }

    public void getMessage() {
        notice();
    }

    public static MessageHandler getInstance() {
        if (messageHandler == null) {
            messageHandler = new MessageHandler();
        }
        return messageHandler;
    }

    public void setOfficalMessage(int officalMessagecount) {
        this.officalMessagecount = officalMessagecount;
        notice();
    }

    public void setRongMessage(int rongMessagecount) {
        this.rongMessagecount = rongMessagecount;
        notice();
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
        notice();
    }

    private void notice() {
        count = officalMessagecount + rongMessagecount + (canSign ? 1 : 0);
        if (onMessageChangeListener != null) {
            onMessageChangeListener.onMessageChange(count,officalMessagecount,rongMessagecount,canSign);
        }
    }

    public void setOnMessageChangeListener(MessageListener onMessageChangeListener) {
        this.onMessageChangeListener = onMessageChangeListener;
    }

    public interface MessageListener {
        void onMessageChange(int msgCount, int officalMessagecount, int rongMsgCount, boolean canSign);
    }
}
