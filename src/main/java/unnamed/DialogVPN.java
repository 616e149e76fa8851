/*
 * Presents a dialog in which a user creates, edits or pastes one VPN link between a local and a
 * remote network, and sets its link type and keying settings. The constructor chain builds every
 * widget. The longer constructors then bind a Firewall and a DialogClient, and either start blank
 * or load an existing SwipeLink through initDataFields. A CardLayout panel shows one of four
 * settings cards, chosen by link type and by the mode choice, and handleEvent keeps that card, the
 * enabled widgets and the tab order in step. On OK, buttonOkClicked validates the form,
 * saveDataFields files a new SwipeLink in one of three firewall lists, and the client is notified.
 */
package unnamed;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.SwipeKey;
import tis.gauntlet.gui.SwipeLink;
import tis.gauntlet.gui.VPNSwitcher;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Holds each widget as a field, so the constructor, loader, validator and saver all work on the
 * same components. Instances come from a constructor chain. The two-argument constructor lays out
 * the widgets. The three-argument one registers the cards and the base tab order. The five- and
 * seven-argument ones add the firewall, the client and an optional link to edit or paste.
 */
public class DialogVPN extends Dialog {

    /**
     * Lays the dialog out by hand. The dialog itself has a null layout, so each top-level
     * component is placed with reshape at the insets offset plus fixed pixel values. The inner
     * panels use GridBagLayout, FlowLayout or CardLayout, which recompute their children's bounds
     * at layout time, so the reshape values given to those children are replaced. Creation order
     * matters only where a GridBagLayout assigns relative cells in the order components are added.
     */
    public DialogVPN(Frame parent, boolean modal) {
        super(parent, modal);// modal
        setLayout(null);
        // addNotify creates the native peer first so that insets() returns the real window border.
        // The resize then adds those borders to a 601 by 459 content area, and every later
        // top-level reshape offsets by the same insets.
        addNotify();
        resize(insets().left + insets().right + 601,
                insets().top + insets().bottom + 459);
        setFont(new Font("Dialog", Font.PLAIN, 10));
        setForeground(new Color(16512));
        setBackground(new Color(13158627));
        // The three link-type radio buttons share linkTypeGroup, so selecting one clears the
        // others. All three start unselected, and the later constructors or initDataFields pick
        // one. saveDataFields tests Trusted, then Private, and saves anything else as
        // pass-through, so a state with none selected is saved as pass-through.
        this.rPanelVPN = new RadioButtonGroupPanel();
        this.rPanelVPN.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        // The link-type row is 324 pixels wide from the left edge. The Mode label and choice sit
        // to its right on the same row, at x 360 and 406.
        this.rPanelVPN.reshape(insets().left + 12, insets().top + 11, 324, 34);
        add(this.rPanelVPN);
        this.l3DLinkType = new Label3D();
        this.l3DLinkType.reshape(5, 5, 67, 23);
        this.rPanelVPN.add(this.l3DLinkType);
        this.l3DLinkType.setAlignStyle(0);
        this.l3DLinkType.setBevelStyle(3);
        this.l3DLinkType.setText("Link Type:");
        this.linkTypeGroup = new CheckboxGroup();
        this.rButtonPrivate = new NewCheckbox("Private", this.linkTypeGroup,
                false);
        this.rButtonPrivate.reshape(77, 6, 63, 21);
        this.rPanelVPN.add(this.rButtonPrivate);
        this.rButtonTrusted = new NewCheckbox("Trusted", this.linkTypeGroup,
                false);
        this.rButtonTrusted.reshape(145, 6, 66, 21);
        this.rPanelVPN.add(this.rButtonTrusted);
        this.rButtonPassThru = new NewCheckbox("PassThrough", this.linkTypeGroup,
                false);
        this.rButtonPassThru.reshape(216, 6, 93, 21);
        this.rPanelVPN.add(this.rButtonPassThru);
        this.bPanelLocal = new BorderPanel();
        GridBagLayout g5 = new GridBagLayout();
        this.bPanelLocal.setLayout(g5);
        // The local and remote panels are each 285 wide, at x 12 and x 300. They sit between the
        // link-type row and the card area, which starts 204 below the top inset.
        this.bPanelLocal.reshape(insets().left + 12, insets().top + 48, 285,
                144);
        add(this.bPanelLocal);
        this.bPanelLocal.setLabel("Local Network ");
        this.bPanelLocal.setPaddingTop(2);
        this.bPanelLocal.setPaddingBottom(2);
        this.bPanelLocal.setPaddingLeft(2);
        this.bPanelLocal.setPaddingRight(2);
        this.bPanelLocal.setIPadTop(1);
        this.l3DNameLocal = new Label3D();
        this.l3DNameLocal.reshape(0, 1, 92, 23);
        // Each row of the local panel is a label with the default one-cell width, followed by a
        // field whose gridwidth is REMAINDER, which ends the row; adding them in this order
        // produces label and field pairs. With fill NONE, weightx 1 for labels against 50 for
        // fields gives the field column almost all spare width as empty space. NORTHWEST anchoring
        // keeps each component at its preferred size in the top-left of its cell.
        GridBagConstraints c30 = new GridBagConstraints();
        c30.weightx = 1.0;
        c30.weighty = 1.0;
        c30.anchor = GridBagConstraints.NORTHWEST;
        c30.fill = GridBagConstraints.NONE;
        c30.insets = new Insets(0, 0, 0, 0);
        g5.setConstraints(this.l3DNameLocal, c30);
        this.bPanelLocal.add(this.l3DNameLocal);
        this.l3DNameLocal.setAlignStyle(0);
        this.l3DNameLocal.setBevelStyle(3);
        this.l3DNameLocal.setTextColor(new Color(16512));
        this.l3DNameLocal.setText("Network Name ");
        // The 40-column constructor fixes the preferred width that GridBagLayout uses. The width
        // of 20 passed to reshape is overwritten when the panel is laid out.
        this.tFieldNameLocal = new TextField(40);
        this.tFieldNameLocal.reshape(99, 1, 20, 21);
        this.tFieldNameLocal.setForeground(new Color(0));
        this.tFieldNameLocal.setBackground(new Color(16777215));
        GridBagConstraints c31 = new GridBagConstraints();
        c31.gridwidth = GridBagConstraints.REMAINDER;
        c31.weightx = 50.0;
        c31.weighty = 1.0;
        c31.anchor = GridBagConstraints.NORTHWEST;
        c31.fill = GridBagConstraints.NONE;
        c31.insets = new Insets(0, 5, 0, 10);
        g5.setConstraints(this.tFieldNameLocal, c31);
        this.bPanelLocal.add(this.tFieldNameLocal);
        this.l3DAddressLocal = new Label3D();
        this.l3DAddressLocal.reshape(0, 30, 69, 23);
        GridBagConstraints c32 = new GridBagConstraints();
        c32.weightx = 1.0;
        c32.weighty = 1.0;
        c32.anchor = GridBagConstraints.NORTHWEST;
        c32.fill = GridBagConstraints.NONE;
        c32.insets = new Insets(0, 0, 0, 0);
        g5.setConstraints(this.l3DAddressLocal, c32);
        this.bPanelLocal.add(this.l3DAddressLocal);
        this.l3DAddressLocal.setAlignStyle(0);
        this.l3DAddressLocal.setBevelStyle(3);
        this.l3DAddressLocal.setTextColor(new Color(16512));
        this.l3DAddressLocal.setText("IP Address");
        this.tFieldAddressLocal = new TextField(40);
        this.tFieldAddressLocal.reshape(99, 30, 20, 21);
        this.tFieldAddressLocal.setForeground(new Color(0));
        this.tFieldAddressLocal.setBackground(new Color(16777215));
        GridBagConstraints c33 = new GridBagConstraints();
        c33.gridwidth = GridBagConstraints.REMAINDER;
        c33.weightx = 50.0;
        c33.weighty = 1.0;
        c33.anchor = GridBagConstraints.NORTHWEST;
        c33.fill = GridBagConstraints.NONE;
        c33.insets = new Insets(0, 5, 0, 10);
        g5.setConstraints(this.tFieldAddressLocal, c33);
        this.bPanelLocal.add(this.tFieldAddressLocal);
        this.label3DMaskLocal = new Label3D();
        this.label3DMaskLocal.reshape(0, 59, 44, 23);
        GridBagConstraints c34 = new GridBagConstraints();
        c34.weightx = 1.0;
        c34.weighty = 1.0;
        c34.anchor = GridBagConstraints.NORTHWEST;
        c34.fill = GridBagConstraints.NONE;
        c34.insets = new Insets(0, 0, 0, 0);
        g5.setConstraints(this.label3DMaskLocal, c34);
        this.bPanelLocal.add(this.label3DMaskLocal);
        this.label3DMaskLocal.setAlignStyle(0);
        this.label3DMaskLocal.setBevelStyle(3);
        this.label3DMaskLocal.setTextColor(new Color(16512));
        this.label3DMaskLocal.setText("Mask");
        this.tFieldMaskLocal = new TextField(40);
        this.tFieldMaskLocal.reshape(99, 59, 20, 21);
        this.tFieldMaskLocal.setForeground(new Color(0));
        this.tFieldMaskLocal.setBackground(new Color(16777215));
        GridBagConstraints c35 = new GridBagConstraints();
        c35.gridwidth = GridBagConstraints.REMAINDER;
        c35.weightx = 50.0;
        c35.weighty = 1.0;
        c35.anchor = GridBagConstraints.NORTHWEST;
        c35.fill = GridBagConstraints.NONE;
        c35.insets = new Insets(0, 5, 0, 10);
        g5.setConstraints(this.tFieldMaskLocal, c35);
        this.bPanelLocal.add(this.tFieldMaskLocal);
        this.l3DInterface = new Label3D();
        this.l3DInterface.reshape(0, 91, 60, 23);
        GridBagConstraints c36 = new GridBagConstraints();
        c36.weightx = 1.0;
        c36.weighty = 1.0;
        c36.anchor = GridBagConstraints.WEST;
        c36.fill = GridBagConstraints.NONE;
        c36.insets = new Insets(0, 0, 0, 0);
        // When VPNSwitcher.gvpnInstalled is set, the Interface label becomes an empty cell that
        // ends its row, and tFieldInterface is never added to the panel. The field object still
        // exists, so code that reads or writes it checks the same flag, as initDataFields,
        // saveDataFields and the tab-order setup do.
        if (VPNSwitcher.gvpnInstalled) {
            c36.gridwidth = GridBagConstraints.REMAINDER;
        }
        g5.setConstraints(this.l3DInterface, c36);
        this.bPanelLocal.add(this.l3DInterface);
        this.l3DInterface.setAlignStyle(0);
        this.l3DInterface.setBevelStyle(3);
        this.l3DInterface.setTextColor(new Color(16512));
        if (VPNSwitcher.gvpnInstalled) {
            this.l3DInterface.setText("");
        } else
            this.l3DInterface.setText("Interface");
        this.tFieldInterface = new TextField(40);
        this.tFieldInterface.reshape(99, 88, 20, 21);
        this.tFieldInterface.setForeground(new Color(0));
        this.tFieldInterface.setBackground(new Color(16777215));
        GridBagConstraints c37 = new GridBagConstraints();
        c37.gridwidth = GridBagConstraints.REMAINDER;
        c37.weightx = 50.0;
        c37.weighty = 1.0;
        c37.anchor = GridBagConstraints.NORTHWEST;
        c37.fill = GridBagConstraints.NONE;
        c37.insets = new Insets(0, 5, 0, 10);
        g5.setConstraints(this.tFieldInterface, c37);
        // The constraints are registered even when the field is not added; GridBagLayout uses
        // stored constraints only for components that are actually in the panel.
        if (!VPNSwitcher.gvpnInstalled)
            this.bPanelLocal.add(this.tFieldInterface);
        this.bPanelRemote = new BorderPanel();
        GridBagLayout g6 = new GridBagLayout();
        this.bPanelRemote.setLayout(g6);
        this.bPanelRemote.reshape(insets().left + 300, insets().top + 48, 285,
                144);
        add(this.bPanelRemote);
        this.bPanelRemote.setLabel("Remote Network");
        this.bPanelRemote.setPaddingTop(2);
        this.bPanelRemote.setPaddingBottom(2);
        this.bPanelRemote.setPaddingLeft(2);
        this.bPanelRemote.setPaddingRight(2);
        this.l3DNameRemote = new Label3D();
        this.l3DNameRemote.reshape(0, 0, 89, 23);
        GridBagConstraints c38 = new GridBagConstraints();
        c38.weightx = 1.0;
        c38.weighty = 1.0;
        c38.anchor = GridBagConstraints.NORTHWEST;
        c38.fill = GridBagConstraints.NONE;
        c38.insets = new Insets(0, 0, 0, 0);
        g6.setConstraints(this.l3DNameRemote, c38);
        this.bPanelRemote.add(this.l3DNameRemote);
        this.l3DNameRemote.setAlignStyle(0);
        this.l3DNameRemote.setBevelStyle(3);
        this.l3DNameRemote.setTextColor(new Color(16512));
        this.l3DNameRemote.setText("Network Name");
        this.tFieldNameRemote = new TextField(40);
        this.tFieldNameRemote.reshape(96, 0, 20, 21);
        this.tFieldNameRemote.setForeground(new Color(0));
        this.tFieldNameRemote.setBackground(new Color(16777215));
        GridBagConstraints c39 = new GridBagConstraints();
        c39.gridwidth = GridBagConstraints.REMAINDER;
        c39.weightx = 50.0;
        c39.weighty = 1.0;
        c39.anchor = GridBagConstraints.NORTHWEST;
        c39.fill = GridBagConstraints.NONE;
        c39.insets = new Insets(0, 5, 0, 10);
        g6.setConstraints(this.tFieldNameRemote, c39);
        this.bPanelRemote.add(this.tFieldNameRemote);
        this.l3DAddressRemote = new Label3D();
        this.l3DAddressRemote.reshape(0, 29, 69, 23);
        GridBagConstraints c40 = new GridBagConstraints();
        c40.weightx = 1.0;
        c40.weighty = 1.0;
        c40.anchor = GridBagConstraints.NORTHWEST;
        c40.fill = GridBagConstraints.NONE;
        c40.insets = new Insets(0, 0, 0, 0);
        g6.setConstraints(this.l3DAddressRemote, c40);
        this.bPanelRemote.add(this.l3DAddressRemote);
        this.l3DAddressRemote.setAlignStyle(0);
        this.l3DAddressRemote.setBevelStyle(3);
        this.l3DAddressRemote.setTextColor(new Color(16512));
        this.l3DAddressRemote.setText("IP Address");
        this.tFieldAddressRemote = new TextField(40);
        this.tFieldAddressRemote.reshape(96, 29, 20, 21);
        this.tFieldAddressRemote.setForeground(new Color(0));
        this.tFieldAddressRemote.setBackground(new Color(16777215));
        GridBagConstraints c41 = new GridBagConstraints();
        c41.gridwidth = GridBagConstraints.REMAINDER;
        c41.weightx = 50.0;
        c41.weighty = 1.0;
        c41.anchor = GridBagConstraints.NORTHWEST;
        c41.fill = GridBagConstraints.NONE;
        c41.insets = new Insets(0, 5, 0, 10);
        g6.setConstraints(this.tFieldAddressRemote, c41);
        this.bPanelRemote.add(this.tFieldAddressRemote);
        this.label3DMaskRemote = new Label3D();
        this.label3DMaskRemote.reshape(0, 58, 44, 23);
        GridBagConstraints c42 = new GridBagConstraints();
        c42.weightx = 1.0;
        c42.weighty = 1.0;
        c42.anchor = GridBagConstraints.NORTHWEST;
        c42.fill = GridBagConstraints.NONE;
        c42.insets = new Insets(0, 0, 0, 0);
        g6.setConstraints(this.label3DMaskRemote, c42);
        this.bPanelRemote.add(this.label3DMaskRemote);
        this.label3DMaskRemote.setAlignStyle(0);
        this.label3DMaskRemote.setBevelStyle(3);
        this.label3DMaskRemote.setTextColor(new Color(16512));
        this.label3DMaskRemote.setText("Mask");
        this.tFieldMaskRemote = new TextField(40);
        this.tFieldMaskRemote.reshape(96, 58, 20, 21);
        this.tFieldMaskRemote.setForeground(new Color(0));
        this.tFieldMaskRemote.setBackground(new Color(16777215));
        GridBagConstraints c43 = new GridBagConstraints();
        c43.gridwidth = GridBagConstraints.REMAINDER;
        c43.weightx = 50.0;
        c43.weighty = 1.0;
        c43.anchor = GridBagConstraints.NORTHWEST;
        c43.fill = GridBagConstraints.NONE;
        c43.insets = new Insets(0, 5, 0, 10);
        g6.setConstraints(this.tFieldMaskRemote, c43);
        this.bPanelRemote.add(this.tFieldMaskRemote);
        this.label3DGateway = new Label3D();
        this.label3DGateway.reshape(0, 87, 60, 23);
        GridBagConstraints c44 = new GridBagConstraints();
        c44.weightx = 1.0;
        c44.weighty = 1.0;
        c44.anchor = GridBagConstraints.NORTHWEST;
        c44.fill = GridBagConstraints.NONE;
        c44.insets = new Insets(0, 0, 0, 0);
        g6.setConstraints(this.label3DGateway, c44);
        this.bPanelRemote.add(this.label3DGateway);
        this.label3DGateway.setAlignStyle(0);
        this.label3DGateway.setBevelStyle(3);
        this.label3DGateway.setTextColor(new Color(16512));
        this.label3DGateway.setText("Gateway");
        this.tFieldGateway = new TextField(40);
        this.tFieldGateway.reshape(96, 87, 20, 21);
        this.tFieldGateway.setForeground(new Color(0));
        this.tFieldGateway.setBackground(new Color(16777215));
        GridBagConstraints c45 = new GridBagConstraints();
        c45.gridwidth = GridBagConstraints.REMAINDER;
        c45.weightx = 50.0;
        c45.weighty = 1.0;
        c45.anchor = GridBagConstraints.NORTHWEST;
        c45.fill = GridBagConstraints.NONE;
        c45.insets = new Insets(0, 5, 0, 10);
        g6.setConstraints(this.tFieldGateway, c45);
        this.bPanelRemote.add(this.tFieldGateway);
        // bPanelCard holds the four settings cards, each 601 by 204, registered under the names
        // bPanelSwipe, panelIPsec, panelIsakmp and panelPass. Those strings are the keys later
        // passed to CardLayout.show, so renaming a card means changing every show call that uses
        // it.
        this.bPanelCard = new Panel();
        this.bPanelCard.setLayout(new CardLayout(0, 0));
        this.bPanelCard.reshape(insets().left, insets().top + 204, 601, 204);
        add(this.bPanelCard);
        this.bPanelSwipe = new BorderPanel();
        this.bPanelSwipe.setLayout(null);
        this.bPanelSwipe.reshape(0, 0, 601, 204);
        this.bPanelCard.add("bPanelSwipe", this.bPanelSwipe);
        this.bPanelSwipe.setBevelStyle(3);
        this.panelWest = new Panel();
        GridBagLayout g7 = new GridBagLayout();
        this.panelWest.setLayout(g7);
        this.panelWest.reshape(12, 0, 260, 116);
        this.bPanelSwipe.add(this.panelWest);
        this.l3DAuthAlg = new Label3D();
        this.l3DAuthAlg.reshape(0, 46, 132, 23);
        GridBagConstraints c46 = new GridBagConstraints();
        c46.weightx = 1.0;
        c46.weighty = 1.0;
        c46.anchor = GridBagConstraints.WEST;
        c46.fill = GridBagConstraints.NONE;
        c46.insets = new Insets(0, 0, 0, 0);
        g7.setConstraints(this.l3DAuthAlg, c46);
        this.panelWest.add(this.l3DAuthAlg);
        this.l3DAuthAlg.setAlignStyle(0);
        this.l3DAuthAlg.setBevelStyle(3);
        this.l3DAuthAlg.setTextColor(new Color(16512));
        this.l3DAuthAlg.setText("Authentication Algorithm");
        // tFieldAuthCrypt displays the algorithm of the key chosen in choiceKeyId. The later
        // constructors disable it and setAuthCrypt fills it, so it works as a read-only display
        // that enableNonPassThroughComponents never re-enables.
        this.tFieldAuthCrypt = new TextField(20);
        this.tFieldAuthCrypt.reshape(141, 47, 20, 21);
        this.tFieldAuthCrypt.setForeground(new Color(0));
        this.tFieldAuthCrypt.setBackground(new Color(16777215));
        GridBagConstraints c47 = new GridBagConstraints();
        c47.gridwidth = GridBagConstraints.REMAINDER;
        c47.weightx = 10.0;
        c47.weighty = 1.0;
        c47.anchor = GridBagConstraints.WEST;
        c47.fill = GridBagConstraints.NONE;
        c47.insets = new Insets(0, 0, 0, 0);
        g7.setConstraints(this.tFieldAuthCrypt, c47);
        this.panelWest.add(this.tFieldAuthCrypt);
        this.vLineVPN = new VerticalLine();
        this.vLineVPN.reshape(288, 0, 2, 160);
        this.bPanelSwipe.add(this.vLineVPN);
        this.panelEast = new Panel();
        GridBagLayout g8 = new GridBagLayout();
        this.panelEast.setLayout(g8);
        this.panelEast.reshape(324, 0, 173, 106);
        this.bPanelSwipe.add(this.panelEast);
        this.label2swipeEast = new Label("");
        this.label2swipeEast.reshape(79, -1, 14, 19);
        GridBagConstraints c48 = new GridBagConstraints();
        c48.gridwidth = GridBagConstraints.REMAINDER;
        c48.weightx = 1.0;
        c48.weighty = 1.0;
        c48.fill = GridBagConstraints.NONE;
        c48.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.label2swipeEast, c48);
        this.panelEast.add(this.label2swipeEast);
        this.l3DKey = new Label3D();
        this.l3DKey.reshape(0, 18, 48, 22);
        GridBagConstraints c49 = new GridBagConstraints();
        c49.weightx = 1.0;
        c49.weighty = 1.0;
        c49.anchor = GridBagConstraints.WEST;
        c49.fill = GridBagConstraints.NONE;
        c49.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.l3DKey, c49);
        this.panelEast.add(this.l3DKey);
        this.l3DKey.setAlignStyle(0);
        this.l3DKey.setBevelStyle(3);
        this.l3DKey.setTextColor(new Color(16512));
        this.l3DKey.setText("Key Id");
        // choiceKeyId starts empty and is filled by initChoiceKeyId with the id of each key in the
        // firewall's key list. saveDataFields stores its selected item as the link's key, and a
        // selection change updates tFieldAuthCrypt through handleEvent.
        this.choiceKeyId = new Choice();
        this.choiceKeyId.reshape(70, 18, 103, 21);
        this.choiceKeyId.setBackground(new Color(16777215));
        GridBagConstraints c50 = new GridBagConstraints();
        c50.gridwidth = GridBagConstraints.REMAINDER;
        c50.weightx = 1.0;
        c50.weighty = 1.0;
        c50.anchor = GridBagConstraints.WEST;
        c50.fill = GridBagConstraints.BOTH;
        c50.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.choiceKeyId, c50);
        this.panelEast.add(this.choiceKeyId);
        this.label3swipeEAST = new Label("");
        this.label3swipeEAST.reshape(79, 40, 14, 19);
        GridBagConstraints c51 = new GridBagConstraints();
        c51.gridwidth = GridBagConstraints.REMAINDER;
        c51.weightx = 1.0;
        c51.weighty = 1.0;
        c51.fill = GridBagConstraints.NONE;
        c51.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.label3swipeEAST, c51);
        this.panelEast.add(this.label3swipeEAST);
        this.label4swipeeast = new Label("");
        this.label4swipeeast.reshape(79, 59, 14, 19);
        GridBagConstraints c52 = new GridBagConstraints();
        c52.gridwidth = GridBagConstraints.REMAINDER;
        c52.weightx = 1.0;
        c52.weighty = 1.0;
        c52.fill = GridBagConstraints.NONE;
        c52.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.label4swipeeast, c52);
        this.panelEast.add(this.label4swipeeast);
        this.l3DSeq = new Label3D();
        this.l3DSeq.reshape(0, 81, 70, 23);
        GridBagConstraints c53 = new GridBagConstraints();
        c53.weightx = 1.0;
        c53.weighty = 1.0;
        c53.anchor = GridBagConstraints.WEST;
        c53.fill = GridBagConstraints.NONE;
        c53.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.l3DSeq, c53);
        this.panelEast.add(this.l3DSeq);
        this.l3DSeq.setAlignStyle(0);
        this.l3DSeq.setBevelStyle(3);
        this.l3DSeq.setTextColor(new Color(16512));
        this.l3DSeq.setText("Sequence ");
        this.rPanelSequence = new RadioButtonGroupPanel();
        this.rPanelSequence.setLayout(new FlowLayout(0, 5, 5));
        this.rPanelSequence.reshape(70, 78, 103, 29);
        GridBagConstraints c54 = new GridBagConstraints();
        c54.gridwidth = GridBagConstraints.REMAINDER;
        c54.weightx = 2.0;
        c54.weighty = 1.0;
        c54.anchor = GridBagConstraints.NORTHWEST;
        c54.fill = GridBagConstraints.HORIZONTAL;
        c54.insets = new Insets(0, 0, 0, 0);
        g8.setConstraints(this.rPanelSequence, c54);
        this.panelEast.add(this.rPanelSequence);
        // On and Off get their own local group, separate from linkTypeGroup, so the sequence
        // setting and the link type each keep one selection. The new-link constructor selects Off,
        // initDataFields selects one from the stored link, and saveDataFields saves the state of
        // On.
        CheckboxGroup sequenceGroup = new CheckboxGroup();
        this.rButtonOn = new NewCheckbox("On", sequenceGroup, false);
        this.rButtonOn.reshape(5, 5, 44, 17);
        this.rPanelSequence.add(this.rButtonOn);
        this.rButtonOff = new NewCheckbox("Off", sequenceGroup, false);
        this.rButtonOff.reshape(54, 5, 44, 21);
        this.rPanelSequence.add(this.rButtonOff);
        this.panelIPsec = new Panel();
        GridBagLayout g9 = new GridBagLayout();
        this.panelIPsec.setLayout(g9);
        this.panelIPsec.reshape(0, 0, 601, 204);
        this.bPanelCard.add("panelIPsec", this.panelIPsec);
        this.label6IPSEC = new Label("Intialization");
        this.label6IPSEC.reshape(21, 12, 66, 21);
        GridBagConstraints c55 = new GridBagConstraints();
        c55.weightx = 1.0;
        c55.weighty = 1.0;
        c55.anchor = GridBagConstraints.SOUTHWEST;
        c55.fill = GridBagConstraints.NONE;
        c55.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.label6IPSEC, c55);
        this.panelIPsec.add(this.label6IPSEC);
        this.choiceIv = new Choice();
        this.choiceIv.addItem("iv32");
        this.choiceIv.addItem("iv64");
        // choiceIv has gridheight 2, so it occupies column 1 in both row 0 and row 1. That is why
        // the first row-1 components below use explicit gridx 0 and gridx 2, leaving column 1 to
        // the choice.
        this.choiceIv.reshape(118, 21, 28, 21);
        GridBagConstraints c56 = new GridBagConstraints();
        c56.gridheight = 2;
        c56.weightx = 1.0;
        c56.weighty = 1.0;
        c56.anchor = GridBagConstraints.WEST;
        c56.fill = GridBagConstraints.NONE;
        c56.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.choiceIv, c56);
        this.panelIPsec.add(this.choiceIv);
        this.labelEalgo = new Label("Encryption:");
        this.labelEalgo.reshape(177, 7, 67, 21);
        GridBagConstraints c57 = new GridBagConstraints();
        c57.weightx = 1.0;
        c57.weighty = 1.0;
        c57.anchor = GridBagConstraints.WEST;
        c57.fill = GridBagConstraints.NONE;
        c57.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.labelEalgo, c57);
        this.panelIPsec.add(this.labelEalgo);
        // The encryption items depend on VPNSwitcher.domestic: with it set the list is DES, Triple
        // DES, none; without it the list is DES, none. "none" is always last. buttonOkClicked and
        // handleEvent detect it by comparing the selected index with countItems() - 1, so any new
        // item must go before it.
        this.choiceEalgo = new Choice();
        this.choiceEalgo.addItem("DES");
        if (VPNSwitcher.domestic)
            this.choiceEalgo.addItem("Triple DES");
        this.choiceEalgo.addItem("none");
        this.choiceEalgo.reshape(274, 6, 53, 21);
        GridBagConstraints c58 = new GridBagConstraints();
        c58.weightx = 2.0;
        c58.weighty = 1.0;
        c58.fill = GridBagConstraints.HORIZONTAL;
        c58.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.choiceEalgo, c58);
        this.panelIPsec.add(this.choiceEalgo);
        this.labelIspi = new Label("SPI - In:");
        this.labelIspi.reshape(347, 7, 52, 21);
        GridBagConstraints c59 = new GridBagConstraints();
        c59.weightx = 1.0;
        c59.weighty = 1.0;
        c59.anchor = GridBagConstraints.EAST;
        c59.fill = GridBagConstraints.NONE;
        c59.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.labelIspi, c59);
        this.panelIPsec.add(this.labelIspi);
        this.tFieldIspi = new TextField();
        this.tFieldIspi.reshape(399, 7, 45, 21);
        GridBagConstraints c60 = new GridBagConstraints();
        c60.weightx = 2.0;
        c60.weighty = 1.0;
        c60.fill = GridBagConstraints.HORIZONTAL;
        c60.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldIspi, c60);
        this.panelIPsec.add(this.tFieldIspi);
        this.labelIaspi = new Label("AH SPI-In:");
        this.labelIaspi.reshape(464, 7, 64, 21);
        GridBagConstraints c61 = new GridBagConstraints();
        c61.weightx = 1.0;
        c61.weighty = 1.0;
        c61.anchor = GridBagConstraints.EAST;
        c61.fill = GridBagConstraints.NONE;
        c61.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.labelIaspi, c61);
        this.panelIPsec.add(this.labelIaspi);
        this.tFieldIaspi = new TextField();
        this.tFieldIaspi.reshape(528, 7, 45, 21);
        GridBagConstraints c62 = new GridBagConstraints();
        c62.weightx = 2.0;
        c62.weighty = 1.0;
        c62.fill = GridBagConstraints.HORIZONTAL;
        c62.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldIaspi, c62);
        this.panelIPsec.add(this.tFieldIaspi);
        this.label7blank = new Label("");
        this.label7blank.reshape(579, 7, 14, 21);
        GridBagConstraints c63 = new GridBagConstraints();
        c63.gridwidth = GridBagConstraints.REMAINDER;
        c63.weightx = 1.0;
        c63.weighty = 1.0;
        c63.fill = GridBagConstraints.NONE;
        c63.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.label7blank, c63);
        this.panelIPsec.add(this.label7blank);
        this.label2iv = new Label("Vector:");
        this.label2iv.reshape(21, 33, 48, 21);
        GridBagConstraints c64 = new GridBagConstraints();
        c64.gridx = 0;
        c64.gridy = 1;
        c64.weightx = 1.0;
        c64.weighty = 1.0;
        c64.anchor = GridBagConstraints.NORTHWEST;
        c64.fill = GridBagConstraints.NONE;
        c64.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.label2iv, c64);
        this.panelIPsec.add(this.label2iv);
        this.labelAalgo = new Label("Authentication:");
        this.labelAalgo.reshape(177, 37, 85, 21);
        GridBagConstraints c65 = new GridBagConstraints();
        c65.gridx = 2;
        c65.gridy = 1;
        c65.weightx = 1.0;
        c65.weighty = 1.0;
        c65.anchor = GridBagConstraints.WEST;
        c65.fill = GridBagConstraints.NONE;
        c65.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.labelAalgo, c65);
        this.panelIPsec.add(this.labelAalgo);
        // The authentication items also end with "none", which the index-based checks in
        // buttonOkClicked and handleEvent depend on. saveDataFields maps the selected text, not
        // the index, to a code: HMAC MD5 to hmd5, MD5 to md5, SHA-1 to sha, HMAC SHA-1 to hsha,
        // and otherwise none.
        this.choiceAalgo = new Choice();
        this.choiceAalgo.addItem("HMAC MD5");
        this.choiceAalgo.addItem("MD5");
        this.choiceAalgo.addItem("SHA-1");
        this.choiceAalgo.addItem("HMAC SHA-1");
        this.choiceAalgo.addItem("none");
        this.choiceAalgo.reshape(274, 36, 53, 21);
        GridBagConstraints c66 = new GridBagConstraints();
        c66.weightx = 2.0;
        c66.weighty = 1.0;
        c66.fill = GridBagConstraints.HORIZONTAL;
        c66.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.choiceAalgo, c66);
        this.panelIPsec.add(this.choiceAalgo);
        this.labelospi = new Label("SPI - Out:");
        this.labelospi.reshape(339, 37, 60, 21);
        GridBagConstraints c67 = new GridBagConstraints();
        c67.weightx = 1.0;
        c67.weighty = 1.0;
        c67.anchor = GridBagConstraints.EAST;
        c67.fill = GridBagConstraints.NONE;
        c67.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.labelospi, c67);
        this.panelIPsec.add(this.labelospi);
        this.tFieldOspi = new TextField();
        this.tFieldOspi.reshape(399, 37, 45, 21);
        GridBagConstraints c68 = new GridBagConstraints();
        c68.weightx = 2.0;
        c68.weighty = 1.0;
        c68.fill = GridBagConstraints.HORIZONTAL;
        c68.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldOspi, c68);
        this.panelIPsec.add(this.tFieldOspi);
        this.labelOaspi = new Label("AH SPI-Out:");
        this.labelOaspi.reshape(456, 37, 72, 21);
        GridBagConstraints c69 = new GridBagConstraints();
        c69.weightx = 1.0;
        c69.weighty = 1.0;
        c69.anchor = GridBagConstraints.EAST;
        c69.fill = GridBagConstraints.NONE;
        c69.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.labelOaspi, c69);
        this.panelIPsec.add(this.labelOaspi);
        this.tFieldOaspi = new TextField();
        this.tFieldOaspi.reshape(528, 37, 45, 21);
        GridBagConstraints c70 = new GridBagConstraints();
        c70.weightx = 2.0;
        c70.weighty = 1.0;
        c70.fill = GridBagConstraints.HORIZONTAL;
        c70.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldOaspi, c70);
        this.panelIPsec.add(this.tFieldOaspi);
        this.label8Blank = new Label("");
        this.label8Blank.reshape(579, 37, 14, 21);
        GridBagConstraints c71 = new GridBagConstraints();
        c71.gridwidth = GridBagConstraints.REMAINDER;
        c71.weightx = 1.0;
        c71.weighty = 1.0;
        c71.fill = GridBagConstraints.NONE;
        c71.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.label8Blank, c71);
        this.panelIPsec.add(this.label8Blank);
        this.labelPacketFormat = new Label("Packet Format:");
        this.labelPacketFormat.reshape(21, 67, 86, 21);
        GridBagConstraints c72 = new GridBagConstraints();
        c72.gridwidth = 2;
        c72.weightx = 1.0;
        c72.weighty = 1.0;
        c72.anchor = GridBagConstraints.WEST;
        c72.fill = GridBagConstraints.NONE;
        c72.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.labelPacketFormat, c72);
        this.panelIPsec.add(this.labelPacketFormat);
        // The packet-format index is translated to and from the stored static-key mode: 0 tunnel,
        // 1 transport, 2 oldtunnel, 3 oldtransport, 4 oldtunnel_ah_esp, 5 oldtunnel_esp_ah.
        // initDataFields and saveDataFields hard-code these indexes, so reordering the items would
        // change what an existing link loads as and saves as.
        this.choicePacketFormat = new Choice();
        this.choicePacketFormat.addItem("Tunnel with anti-replay");
        this.choicePacketFormat.addItem("Transport with anti-replay");
        this.choicePacketFormat.addItem("Tunnel without anti-replay");
        this.choicePacketFormat.addItem("Transport without anti-replay");
        this.choicePacketFormat.addItem("AH over ESP Tunnel without anti-replay");
        this.choicePacketFormat.addItem("ESP over AH Tunnel without anti-replay");
        this.choicePacketFormat.reshape(177, 66, 396, 21);
        GridBagConstraints c73 = new GridBagConstraints();
        c73.gridwidth = 6;
        c73.weightx = 6.0;
        c73.weighty = 1.0;
        c73.fill = GridBagConstraints.HORIZONTAL;
        c73.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.choicePacketFormat, c73);
        this.panelIPsec.add(this.choicePacketFormat);
        this.label5IPsec = new Label("");
        this.label5IPsec.reshape(579, 67, 14, 21);
        GridBagConstraints c74 = new GridBagConstraints();
        c74.gridwidth = GridBagConstraints.REMAINDER;
        c74.weightx = 1.0;
        c74.weighty = 1.0;
        c74.fill = GridBagConstraints.NONE;
        c74.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.label5IPsec, c74);
        this.panelIPsec.add(this.label5IPsec);
        // The four key rows use explicit gridx and gridy, rows 4 to 7. Each label spans columns 0
        // and 1, and each field spans six columns from column 2, so the key fields line up under
        // the packet-format choice, which uses the same six-column span.
        this.labelIEKey = new Label("Encryption Key - In:");
        this.labelIEKey.reshape(21, 96, 106, 21);
        GridBagConstraints c75 = new GridBagConstraints();
        c75.gridx = 0;
        c75.gridy = 4;
        c75.gridwidth = 2;
        c75.weightx = 1.0;
        c75.weighty = 1.0;
        c75.anchor = GridBagConstraints.WEST;
        c75.fill = GridBagConstraints.NONE;
        c75.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.labelIEKey, c75);
        this.panelIPsec.add(this.labelIEKey);
        this.tFieldIekey = new TextField();
        this.tFieldIekey.reshape(177, 96, 396, 21);
        GridBagConstraints c76 = new GridBagConstraints();
        c76.gridx = 2;
        c76.gridy = 4;
        c76.gridwidth = 6;
        c76.weightx = 6.0;
        c76.weighty = 1.0;
        c76.fill = GridBagConstraints.HORIZONTAL;
        c76.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldIekey, c76);
        this.panelIPsec.add(this.tFieldIekey);
        this.labelOEKey = new Label("Encryption Key - Out:");
        this.labelOEKey.reshape(21, 123, 114, 21);
        GridBagConstraints c77 = new GridBagConstraints();
        c77.gridx = 0;
        c77.gridy = 5;
        c77.gridwidth = 2;
        c77.weightx = 1.0;
        c77.weighty = 1.0;
        c77.anchor = GridBagConstraints.WEST;
        c77.fill = GridBagConstraints.NONE;
        c77.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.labelOEKey, c77);
        this.panelIPsec.add(this.labelOEKey);
        this.tFieldOekey = new TextField();
        this.tFieldOekey.reshape(177, 123, 396, 21);
        GridBagConstraints c78 = new GridBagConstraints();
        c78.gridx = 2;
        c78.gridy = 5;
        c78.gridwidth = 6;
        c78.weightx = 6.0;
        c78.weighty = 1.0;
        c78.fill = GridBagConstraints.HORIZONTAL;
        c78.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldOekey, c78);
        this.panelIPsec.add(this.tFieldOekey);
        this.labelKey = new Label("Authentication Key - In:");
        this.labelKey.reshape(21, 150, 124, 21);
        GridBagConstraints c79 = new GridBagConstraints();
        c79.gridx = 0;
        c79.gridy = 6;
        c79.gridwidth = 2;
        c79.weightx = 1.0;
        c79.weighty = 1.0;
        c79.anchor = GridBagConstraints.WEST;
        c79.fill = GridBagConstraints.NONE;
        c79.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.labelKey, c79);
        this.panelIPsec.add(this.labelKey);
        this.tFieldIkey = new TextField();
        this.tFieldIkey.reshape(177, 150, 396, 21);
        GridBagConstraints c80 = new GridBagConstraints();
        c80.gridx = 2;
        c80.gridy = 6;
        c80.gridwidth = 6;
        c80.weightx = 2.0;
        c80.weighty = 1.0;
        c80.fill = GridBagConstraints.HORIZONTAL;
        c80.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldIkey, c80);
        this.panelIPsec.add(this.tFieldIkey);
        this.labelOkey = new Label("Authentication Key - Out:");
        this.labelOkey.reshape(21, 177, 132, 21);
        GridBagConstraints c81 = new GridBagConstraints();
        c81.gridx = 0;
        c81.gridy = 7;
        c81.gridwidth = 2;
        c81.weightx = 1.0;
        c81.weighty = 1.0;
        c81.anchor = GridBagConstraints.WEST;
        c81.fill = GridBagConstraints.NONE;
        c81.insets = new Insets(0, 20, 0, 0);
        g9.setConstraints(this.labelOkey, c81);
        this.panelIPsec.add(this.labelOkey);
        this.tFieldOkey = new TextField();
        this.tFieldOkey.reshape(177, 177, 396, 21);
        GridBagConstraints c82 = new GridBagConstraints();
        c82.gridx = 2;
        c82.gridy = 7;
        c82.gridwidth = 6;
        c82.weightx = 2.0;
        c82.weighty = 1.0;
        c82.fill = GridBagConstraints.HORIZONTAL;
        c82.insets = new Insets(0, 0, 0, 0);
        g9.setConstraints(this.tFieldOkey, c82);
        this.panelIPsec.add(this.tFieldOkey);
        this.panelIsakmp = new Panel();
        this.panelIsakmp.setLayout(null);
        this.panelIsakmp.reshape(0, 0, 601, 204);
        this.bPanelCard.add("panelIsakmp", this.panelIsakmp);
        this.panelKmpWest = new Panel();
        GridBagLayout g10 = new GridBagLayout();
        this.panelKmpWest.setLayout(g10);
        this.panelKmpWest.reshape(24, 0, 260, 200);
        this.panelIsakmp.add(this.panelKmpWest);
        this.labelphase1 = new Label("Phase I SA");
        this.labelphase1.reshape(1, 9, 91, 24);
        this.labelphase1.setFont(new Font("Dialog", Font.BOLD, 13));
        GridBagConstraints c83 = new GridBagConstraints();
        c83.weightx = 1.0;
        c83.weighty = 1.0;
        c83.anchor = GridBagConstraints.WEST;
        c83.fill = GridBagConstraints.NONE;
        c83.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.labelphase1, c83);
        this.panelKmpWest.add(this.labelphase1);
        this.labelhash = new Label("Hash:");
        this.labelhash.reshape(161, 10, 42, 21);
        GridBagConstraints c84 = new GridBagConstraints();
        c84.weightx = 1.0;
        c84.weighty = 1.0;
        c84.anchor = GridBagConstraints.EAST;
        c84.fill = GridBagConstraints.NONE;
        c84.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.labelhash, c84);
        this.panelKmpWest.add(this.labelhash);
        this.choiceHash = new Choice();
        this.choiceHash.addItem("MD5");
        this.choiceHash.addItem("SHA-1");
        this.choiceHash.reshape(203, 9, 56, 21);
        this.choiceHash.setBackground(new Color(16777215));
        GridBagConstraints c85 = new GridBagConstraints();
        c85.gridwidth = GridBagConstraints.REMAINDER;
        c85.weightx = 1.0;
        c85.weighty = 1.0;
        c85.anchor = GridBagConstraints.WEST;
        c85.fill = GridBagConstraints.HORIZONTAL;
        c85.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.choiceHash, c85);
        this.panelKmpWest.add(this.choiceHash);
        this.labelencrypt = new Label("Encryption:");
        this.labelencrypt.reshape(1, 50, 67, 21);
        GridBagConstraints c86 = new GridBagConstraints();
        c86.weightx = 1.0;
        c86.weighty = 1.0;
        c86.anchor = GridBagConstraints.WEST;
        c86.fill = GridBagConstraints.NONE;
        c86.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.labelencrypt, c86);
        this.panelKmpWest.add(this.labelencrypt);
        this.choice1Encr = new Choice();
        this.choice1Encr.addItem("DES");
        if (VPNSwitcher.domestic)
            this.choice1Encr.addItem("Triple DES");
        this.choice1Encr.reshape(133, 49, 126, 21);
        this.choice1Encr.setBackground(new Color(16777215));
        GridBagConstraints c87 = new GridBagConstraints();
        c87.gridwidth = GridBagConstraints.REMAINDER;
        c87.weightx = 1.0;
        c87.weighty = 1.0;
        c87.anchor = GridBagConstraints.WEST;
        c87.fill = GridBagConstraints.HORIZONTAL;
        c87.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.choice1Encr, c87);
        this.panelKmpWest.add(this.choice1Encr);
        this.label1Auth = new Label("Authentication:");
        this.label1Auth.reshape(1, 90, 85, 21);
        this.label1Auth.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints c88 = new GridBagConstraints();
        c88.weightx = 1.0;
        c88.weighty = 1.0;
        c88.anchor = GridBagConstraints.WEST;
        c88.fill = GridBagConstraints.NONE;
        c88.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.label1Auth, c88);
        this.panelKmpWest.add(this.label1Auth);
        this.choice1Auth = new Choice();
        this.choice1Auth.addItem("Certificate Based");
        this.choice1Auth.addItem("Pre-shared Secret");
        this.choice1Auth.reshape(133, 89, 126, 21);
        this.choice1Auth.setBackground(new Color(16777215));
        GridBagConstraints c89 = new GridBagConstraints();
        c89.gridwidth = GridBagConstraints.REMAINDER;
        c89.weightx = 1.0;
        c89.weighty = 1.0;
        c89.anchor = GridBagConstraints.WEST;
        c89.fill = GridBagConstraints.HORIZONTAL;
        c89.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.choice1Auth, c89);
        this.panelKmpWest.add(this.choice1Auth);
        // label1share and tFieldPreshrd are shared by two values: the certificate common name and
        // the pre-shared secret. Which one is shown follows choice1Auth. handleEvent swaps the
        // text in and out of the commonName and presharedSecret fields when the choice changes,
        // using lastAuth to know which value the field currently holds.
        this.label1share = new Label("Common Name:     ");
        this.label1share.reshape(1, 129, 104, 21);
        this.label1share.setBackground(new Color(13158627));
        GridBagConstraints c90 = new GridBagConstraints();
        c90.weightx = 1.0;
        c90.weighty = 1.0;
        c90.anchor = GridBagConstraints.WEST;
        c90.fill = GridBagConstraints.NONE;
        c90.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.label1share, c90);
        this.panelKmpWest.add(this.label1share);
        this.tFieldPreshrd = new TextField(30);
        this.tFieldPreshrd.reshape(186, 129, 20, 21);
        GridBagConstraints c91 = new GridBagConstraints();
        c91.gridwidth = GridBagConstraints.REMAINDER;
        c91.weightx = 1.0;
        c91.weighty = 1.0;
        c91.fill = GridBagConstraints.NONE;
        c91.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.tFieldPreshrd, c91);
        this.panelKmpWest.add(this.tFieldPreshrd);
        this.label1Life = new Label("Phase I Lifetime:");
        this.label1Life.reshape(1, 167, 92, 21);
        GridBagConstraints c92 = new GridBagConstraints();
        c92.weightx = 1.0;
        c92.weighty = 1.0;
        c92.anchor = GridBagConstraints.WEST;
        c92.fill = GridBagConstraints.NONE;
        c92.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.label1Life, c92);
        this.panelKmpWest.add(this.label1Life);
        this.tFieldLtimeImax = new TextField();
        this.tFieldLtimeImax.setText("480");
        this.tFieldLtimeImax.reshape(133, 167, 74, 21);
        GridBagConstraints c93 = new GridBagConstraints();
        c93.weightx = 1.0;
        c93.weighty = 1.0;
        c93.fill = GridBagConstraints.HORIZONTAL;
        c93.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.tFieldLtimeImax, c93);
        this.panelKmpWest.add(this.tFieldLtimeImax);
        this.choice1Life = new Choice();
        this.choice1Life.addItem("minute(s)");
        this.choice1Life.addItem("hour(s)");
        this.choice1Life.reshape(203, 166, 60, 21);
        this.choice1Life.setBackground(new Color(16777215));
        GridBagConstraints c94 = new GridBagConstraints();
        c94.weightx = 1.0;
        c94.weighty = 1.0;
        c94.anchor = GridBagConstraints.WEST;
        c94.fill = GridBagConstraints.HORIZONTAL;
        c94.insets = new Insets(0, 0, 0, 0);
        g10.setConstraints(this.choice1Life, c94);
        this.panelKmpWest.add(this.choice1Life);
        this.verticalLine1 = new VerticalLine();
        this.verticalLine1.reshape(300, 0, 2, 190);
        this.panelIsakmp.add(this.verticalLine1);
        this.panelKmpEast = new Panel();
        GridBagLayout g11 = new GridBagLayout();
        this.panelKmpEast.setLayout(g11);
        this.panelKmpEast.reshape(312, 0, 280, 200);
        this.panelIsakmp.add(this.panelKmpEast);
        this.labelphase2 = new Label("Phase II SA");
        this.labelphase2.reshape(8, 8, 95, 24);
        this.labelphase2.setFont(new Font("Dialog", Font.BOLD, 13));
        GridBagConstraints c95 = new GridBagConstraints();
        c95.weightx = 1.0;
        c95.weighty = 1.0;
        c95.fill = GridBagConstraints.NONE;
        c95.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.labelphase2, c95);
        this.panelKmpEast.add(this.labelphase2);
        this.labelEncap = new Label("Encapsulation:");
        this.labelEncap.reshape(127, 9, 84, 21);
        GridBagConstraints c96 = new GridBagConstraints();
        c96.weightx = 1.0;
        c96.weighty = 1.0;
        c96.anchor = GridBagConstraints.EAST;
        c96.fill = GridBagConstraints.NONE;
        c96.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.labelEncap, c96);
        this.panelKmpEast.add(this.labelEncap);
        this.choiceEncaps = new Choice();
        this.choiceEncaps.addItem("Tunnel");
        this.choiceEncaps.addItem("Transport");
        this.choiceEncaps.reshape(211, 8, 28, 21);
        this.choiceEncaps.setBackground(new Color(16777215));
        GridBagConstraints c97 = new GridBagConstraints();
        c97.gridwidth = GridBagConstraints.REMAINDER;
        c97.weightx = 1.0;
        c97.weighty = 1.0;
        c97.anchor = GridBagConstraints.WEST;
        c97.fill = GridBagConstraints.NONE;
        c97.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.choiceEncaps, c97);
        this.panelKmpEast.add(this.choiceEncaps);
        this.label2Encrypt = new Label("Encryption:");
        this.label2Encrypt.reshape(0, 49, 67, 21);
        GridBagConstraints c98 = new GridBagConstraints();
        c98.weightx = 1.0;
        c98.weighty = 1.0;
        c98.anchor = GridBagConstraints.WEST;
        c98.fill = GridBagConstraints.NONE;
        c98.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.label2Encrypt, c98);
        this.panelKmpEast.add(this.label2Encrypt);
        // Phase II encryption lists DES, then Triple DES only when VPNSwitcher.domestic is set,
        // then Triple DES with RK and none. Because Triple DES is optional, index 1 means Triple
        // DES when domestic is set and Triple DES with RK otherwise. The lifetime limit in
        // buttonOkClicked tests index 1 only when domestic is false, so there it applies to Triple
        // DES with RK.
        this.choice2Encr = new Choice();
        this.choice2Encr.addItem("DES");
        if (VPNSwitcher.domestic)
        	this.choice2Encr.addItem("Triple DES");
        this.choice2Encr.addItem("Triple DES with RK");
        this.choice2Encr.addItem("none");
        this.choice2Encr.reshape(111, 48, 135, 21);
        this.choice2Encr.setBackground(new Color(16777215));
        GridBagConstraints c99 = new GridBagConstraints();
        c99.gridwidth = GridBagConstraints.REMAINDER;
        c99.weightx = 1.0;
        c99.weighty = 1.0;
        c99.anchor = GridBagConstraints.WEST;
        c99.fill = GridBagConstraints.HORIZONTAL;
        c99.insets = new Insets(0, 0, 0, 25);
        g11.setConstraints(this.choice2Encr, c99);
        this.panelKmpEast.add(this.choice2Encr);
        this.label2Auth = new Label("Authentication:");
        this.label2Auth.reshape(0, 89, 85, 21);
        GridBagConstraints c100 = new GridBagConstraints();
        c100.weightx = 1.0;
        c100.weighty = 1.0;
        c100.anchor = GridBagConstraints.WEST;
        c100.fill = GridBagConstraints.NONE;
        c100.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.label2Auth, c100);
        this.panelKmpEast.add(this.label2Auth);
        this.choice2Auth = new Choice();
        this.choice2Auth.addItem("HMAC MD5");
        this.choice2Auth.addItem("HMAC SHA-1");
        this.choice2Auth.reshape(111, 88, 135, 21);
        this.choice2Auth.setBackground(new Color(16777215));
        GridBagConstraints c101 = new GridBagConstraints();
        c101.gridwidth = GridBagConstraints.REMAINDER;
        c101.weightx = 1.0;
        c101.weighty = 1.0;
        c101.anchor = GridBagConstraints.WEST;
        c101.fill = GridBagConstraints.HORIZONTAL;
        c101.insets = new Insets(0, 0, 0, 25);
        g11.setConstraints(this.choice2Auth, c101);
        this.panelKmpEast.add(this.choice2Auth);
        this.label2PFS = new Label("PFS:");
        this.label2PFS.reshape(0, 129, 37, 21);
        GridBagConstraints c102 = new GridBagConstraints();
        c102.weightx = 1.0;
        c102.weighty = 1.0;
        c102.anchor = GridBagConstraints.WEST;
        c102.fill = GridBagConstraints.NONE;
        c102.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.label2PFS, c102);
        this.panelKmpEast.add(this.label2PFS);
        this.choicePfs = new Choice();
        this.choicePfs.addItem("On");
        this.choicePfs.addItem("Off");
        this.choicePfs.reshape(111, 128, 135, 21);
        this.choicePfs.setBackground(new Color(16777215));
        GridBagConstraints c103 = new GridBagConstraints();
        c103.gridwidth = GridBagConstraints.REMAINDER;
        c103.weightx = 1.0;
        c103.weighty = 1.0;
        c103.fill = GridBagConstraints.HORIZONTAL;
        c103.insets = new Insets(0, 0, 0, 25);
        g11.setConstraints(this.choicePfs, c103);
        this.panelKmpEast.add(this.choicePfs);
        this.label2Life = new Label("Phase II Lifetime:");
        this.label2Life.reshape(0, 169, 95, 21);
        GridBagConstraints c104 = new GridBagConstraints();
        c104.weightx = 1.0;
        c104.weighty = 1.0;
        c104.anchor = GridBagConstraints.WEST;
        c104.fill = GridBagConstraints.NONE;
        c104.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.label2Life, c104);
        this.panelKmpEast.add(this.label2Life);
        // Phase II lifetime starts at 60 in a new dialog, while initDataFields shows 120 when an
        // edited link's stored value is blank.
        this.tFieldLtimeIImax = new TextField();
        this.tFieldLtimeIImax.setText("60");
        this.tFieldLtimeIImax.reshape(111, 169, 108, 21);
        GridBagConstraints c105 = new GridBagConstraints();
        c105.weightx = 1.0;
        c105.weighty = 1.0;
        c105.fill = GridBagConstraints.HORIZONTAL;
        c105.insets = new Insets(0, 0, 0, 0);
        g11.setConstraints(this.tFieldLtimeIImax, c105);
        this.panelKmpEast.add(this.tFieldLtimeIImax);
        this.choice2Life = new Choice();
        this.choice2Life.addItem("minute(s)");
        this.choice2Life.addItem("hour(s)");
        this.choice2Life.reshape(211, 168, 44, 21);
        this.choice2Life.setBackground(new Color(16777215));
        GridBagConstraints c106 = new GridBagConstraints();
        c106.gridwidth = GridBagConstraints.REMAINDER;
        c106.weightx = 1.0;
        c106.weighty = 1.0;
        c106.anchor = GridBagConstraints.WEST;
        c106.fill = GridBagConstraints.HORIZONTAL;
        c106.insets = new Insets(0, 0, 0, 25);
        g11.setConstraints(this.choice2Life, c106);
        this.panelKmpEast.add(this.choice2Life);
        // panelPass is an empty card. Pass-through links use only the names and addresses in the
        // panels above, so showing this card leaves no settings visible.
        this.panelPass = new Panel();
        this.panelPass.setLayout(null);
        this.panelPass.reshape(0, 0, 601, 204);
        this.bPanelCard.add("panelPass", this.panelPass);
        this.hLineVPN = new HorizontalLine();
        // The separator line and the OK, Cancel and help buttons sit below the card area, which
        // ends at 204 + 204 = 408 below the top inset.
        this.hLineVPN.reshape(insets().left + 12, insets().top + 408, 575, 2);
        add(this.hLineVPN);
        this.buttonOk = new Button("OK");
        this.buttonOk.reshape(insets().left + 396, insets().top + 420, 80, 22);
        this.buttonOk.setForeground(new Color(0));
        this.buttonOk.setBackground(new Color(12632256));
        add(this.buttonOk);
        this.buttonCancel = new Button("Cancel");
        this.buttonCancel.reshape(insets().left + 480, insets().top + 420, 80,
                22);
        this.buttonCancel.setForeground(new Color(0));
        this.buttonCancel.setBackground(new Color(12632256));
        add(this.buttonCancel);
        // The help icon is loaded through RelativeURL. If the URL is malformed, the exception is
        // swallowed and the button has no image, but handleEvent still opens help when it is
        // pressed.
        this.iButtonHelp = new ImageButton();
        this.iButtonHelp.reshape(insets().left + 564, insets().top + 420, 21,
                20);
        this.iButtonHelp.setBackground(new Color(12632256));
        add(this.iButtonHelp);
        try {
            this.iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
        } catch (MalformedURLException e) {
        }
        // choiceMode's indexes drive the whole dialog: 0 is IPsec with ISAKMP, 1 is static keys, 2
        // is swIPe. The constructors, handleEvent, enableNonPassThroughComponents and
        // saveDataFields compare against these numbers, so the item order must not change.
        this.choiceMode = new Choice();
        this.choiceMode.addItem("IPsec with ISAKMP");
        this.choiceMode.addItem("IPsec with Static Keys");
        this.choiceMode.addItem("swIPe");
        add(this.choiceMode);
        this.choiceMode.reshape(insets().left + 406, insets().top + 15, 172,
                21);
        this.choiceMode.setFont(new Font("Dialog", Font.BOLD, 10));
        this.label2 = new Label("Mode:");
        this.label2.reshape(this.insets().left + 360, this.insets().top + 15,
                40, 24);
        add(this.label2);
        setTitle("VPN Link Configuration");
    }

    /**
     * Builds on the two-argument constructor. It registers each card with the CardLayout by name,
     * shows the first card and lays out the card panel, then puts the always-visible fields into
     * the tab order. Card-specific widgets are not in the tab order yet; addNewPanelTabs inserts
     * them after tFieldGateway. The layout cast holds because the base constructor installed a
     * CardLayout on bPanelCard.
     */
    public DialogVPN(Frame parent, String title, boolean modal) {
        this(parent, modal);
        this.setTitle(title);
        CardLayout cL = (CardLayout) this.bPanelCard.getLayout();
        cL.addLayoutComponent("bPanelSwipe", this.bPanelSwipe);
        cL.addLayoutComponent("panelIPsec", this.panelIPsec);
        cL.addLayoutComponent("panelIsakmp", this.panelIsakmp);
        cL.addLayoutComponent("panelPass", this.panelPass);
        cL.first(this.bPanelCard);
        this.bPanelCard.layout();
        // Resulting tab order: mode, then local name, address and mask, then the interface field
        // only when VPNSwitcher.gvpnInstalled is false, since it is not on screen otherwise, then
        // remote name, address, mask and gateway, then OK, Cancel and help.
        tabOrderHandler.addComponent(choiceMode);
        tabOrderHandler.addComponent(tFieldNameLocal);
        tabOrderHandler.addComponent(tFieldAddressLocal);
        tabOrderHandler.addComponent(tFieldMaskLocal);
        if (!VPNSwitcher.gvpnInstalled)
            tabOrderHandler.addComponent(tFieldInterface);
        tabOrderHandler.addComponent(tFieldNameRemote);
        tabOrderHandler.addComponent(tFieldAddressRemote);
        tabOrderHandler.addComponent(tFieldMaskRemote);
        tabOrderHandler.addComponent(tFieldGateway);
        tabOrderHandler.addComponent(buttonOk);
        tabOrderHandler.addComponent(buttonCancel);
        tabOrderHandler.addComponent(iButtonHelp);
    }

    /**
     * Centers the dialog on its parent: the top-left corner is the parent's origin plus half the
     * size difference. For a parent at (100, 50) sized 800 by 600 and a dialog of 600 by 480, that
     * gives (100 + 100, 50 + 60) = (200, 110). Focus is requested on the local name field before
     * super.show is called.
     */
    public synchronized void show() {
        Rectangle r1 = getParent().bounds();
        Rectangle r2 = bounds();
        move(r1.x + (r1.width - r2.width) / 2,
                r1.y + (r1.height - r2.height) / 2);
        tFieldNameLocal.requestFocus();
        super.show();
    }

    /**
     * Sets the dialog up for a new link. firewall and client must be set before anything below,
     * because the key list and later event handling read them. The mode and the link type are
     * picked from two facts: whether VPNSwitcher.gvpnInstalled is set and whether any keys exist.
     */
    public DialogVPN(Frame parent, String title, boolean modal, DialogClient client,
            Firewall f) {
        this(parent, title, modal);// modal
        firewall = f;
        setClient(client);
        // Without VPNSwitcher.gvpnInstalled only swIPe is offered, so mode 2 is selected and
        // locked. With it, ISAKMP is selected, and the if-chain that follows always lands on the
        // index-0 branch and shows the ISAKMP card.
        if (!VPNSwitcher.gvpnInstalled) {
            CardLayout cL = (CardLayout) bPanelCard.getLayout();
            choiceMode.select(2);
            cL.show(bPanelCard, "bPanelSwipe");
            choiceMode.disable();
        }

        else {
            choiceMode.select(0);
            CardLayout cL = (CardLayout) bPanelCard.getLayout();
            if (choiceMode.getSelectedIndex() == 2) // swipe

                cL.show(bPanelCard, "bPanelSwipe");
            else if (choiceMode.getSelectedIndex() == 1)// static keys
                cL.show(bPanelCard, "panelIPsec");
            else if (choiceMode.getSelectedIndex() == 0)// isakmp
                cL.show(bPanelCard, "panelIsakmp");
        }
        // An empty key list overrides the choice above: mode 2 is selected, pass-through is forced
        // and the empty card is shown. This matches handleEvent, which refuses swIPe and, without
        // VPNSwitcher.gvpnInstalled, Private and Trusted when no keys exist. Otherwise the link
        // starts as Private.
        if (firewall.keyList.list.size() == 0) {
            choiceMode.select(2);
            rButtonPassThru.setState(true);
            disableNonPassThroughComponents();
            CardLayout cL = (CardLayout) bPanelCard.getLayout();
            cL.show(bPanelCard, "panelPass");
        } else
            rButtonPrivate.setState(true);
        // The key ids are loaded and sequence defaults to Off. setAuthCrypt then shows the
        // algorithm of the first key; with no keys it returns at once and the display stays empty.
        initChoiceKeyId();
        rButtonOff.setState(true);
        tFieldAuthCrypt.disable();
        setAuthCrypt(null);
    }

    /**
     * Opens an existing link for editing. modLink is the link, and modLinkList names the list it
     * came from: "Trusted", "Private" or "Pass Through". saveDataFields removes modLink from that
     * list before adding the edited copy, so changing the link type moves the link between lists.
     */
    public DialogVPN(Frame parent, String title, boolean modal, DialogClient client,
            Firewall f, SwipeLink link, String linkList) {
        this(parent, title, modal);// modal
        firewall = f;
        setClient(client);
        modLink = link;
        modLinkList = linkList;
        initDataFields();
    }

    /**
     * Opens a copy of an existing link. isPaste must be set before initDataFields so that the
     * paste branch runs. modLink is cleared afterwards, so saveDataFields deletes nothing and adds
     * the result as a new link. modLinkList stays null, and it is read only when modLink is
     * non-null.
     */
    public DialogVPN(Frame parent, String title, boolean modal, DialogClient client,
            Firewall f, SwipeLink link, boolean isPaste) {
        this(parent, title, modal);// modal
        firewall = f;
        setClient(client);
        modLink = link;
        this.isPaste = isPaste;
        initDataFields();
        modLink = null;
    }

    private void setClient(DialogClient c) {
        client = c;
    }

    /**
     * Greys out the settings that a pass-through link does not use, including the mode choice.
     * Names, addresses and masks stay editable because saveDataFields still stores them for
     * pass-through links.
     */
    void disableNonPassThroughComponents() {
        tFieldGateway.disable();
        choiceKeyId.disable();
        rButtonOn.disable();
        rButtonOff.disable();
        tFieldAuthCrypt.disable();
        choiceMode.disable();
    }

    /**
     * Reverses disableNonPassThroughComponents when Private or Trusted is chosen, except
     * tFieldAuthCrypt, which stays a display. The mode choice is re-enabled only when
     * VPNSwitcher.gvpnInstalled is set, matching the constructors that lock it otherwise. It then
     * shows the card for the current mode and adds that mode's widgets to the tab order.
     */
    void enableNonPassThroughComponents() {
        tFieldGateway.enable();
        choiceKeyId.enable();
        rButtonOn.enable();
        rButtonOff.enable();
        if (VPNSwitcher.gvpnInstalled)
            choiceMode.enable();
        CardLayout cL = (CardLayout) bPanelCard.getLayout();
        // The new-link constructor leaves mode 2 selected when there are no keys. Because
        // handleEvent refuses swIPe without keys, leaving pass-through in that state switches both
        // the card and the choice to ISAKMP instead of showing the swIPe card.
        if (choiceMode.getSelectedIndex() == 2) {// swiPe
            if (firewall.keyList.list.size() == 0) {
                cL.show(bPanelCard, "panelIsakmp");
                choiceMode.select(0);
                choiceMode.hide();
                choiceMode.show();
            } else
                cL.show(bPanelCard, "bPanelSwipe");
        } else if (choiceMode.getSelectedIndex() == 1)
            cL.show(bPanelCard, "panelIPsec");
        else if (choiceMode.getSelectedIndex() == 0)
            cL.show(bPanelCard, "panelIsakmp");

        addNewPanelTabs(choiceMode.getSelectedIndex());
    }

    /**
     * Appends the id of each SwipeKey in firewall.keyList.list to choiceKeyId, in the list's
     * enumeration order. With an empty list it adds nothing and the choice stays without items.
     * Each constructor path calls it once.
     */
    void initChoiceKeyId() {
        if (firewall.keyList.list.size() == 0)
            return;
        Enumeration keys = firewall.keyList.list.elements();
        while (keys.hasMoreElements())
            choiceKeyId.addItem(((SwipeKey) keys.nextElement()).id);
    }

    /**
     * Copies modLink, an existing link, into the widgets. The stored strings are parsed back from
     * the forms saveDataFields writes: addresses as ip or ip:mask, keys as
     * encryption;authentication, and codes such as 3des or hsha as choice items. Three paths
     * follow. Paste copies only the basic fields. Pass-through stops after selecting its card.
     * Trusted or Private fills every card, so the user can switch mode without losing values.
     */
    void initDataFields() {
        String localIp = null;
        String localMask = null;
        String remoteIp = null;
        String remoteMask = null;
        String ikeyEncr = null;
        String ikeyAuth = null;
        String okeyEncr = null;
        String okeyAuth = null;
        String key = modLink.localAddress;
        if (key.indexOf(":") == -1) {
            localIp = key;
            localMask = "";
        } else {
            StringTokenizer st = new StringTokenizer(key, ":", false);
            localIp = st.nextToken();
            localMask = st.nextToken();
        }
        key = modLink.remoteAddress;
        if (key.indexOf(":") == -1) {
            remoteIp = key;
            remoteMask = "";
        } else {
            StringTokenizer st = new StringTokenizer(key, ":", false);
            remoteIp = st.nextToken();
            remoteMask = st.nextToken();
        }
        key = modLink.getIkey();
        // The key string is split at the first ';'. The part before it fills the encryption key
        // field and the part after it fills the authentication key field.
        int i = key.indexOf(";");
        // StringTokenizer skips empty tokens, so ";abc" would yield abc as its first token and
        // land in the encryption field. The i == 0 branch avoids that by taking everything after
        // the semicolon as the authentication key and leaving encryption empty. For "abc;" the
        // tokenizer yields only abc, the second nextToken throws, and the catch sets the
        // authentication key to empty.
        if (i == -1) {
            ikeyEncr = key;
            ikeyAuth = "";
        } else if (i == 0) {
            ikeyAuth = key.substring(1);
            ikeyEncr = "";
        } else {
            StringTokenizer st = new StringTokenizer(key, ";", false);
            ikeyEncr = st.nextToken();
            try {
                ikeyAuth = st.nextToken();
            } catch (Exception e) {
                ikeyAuth = "";
            }
        }
        key = modLink.getOkey();
        // The outbound key follows the same three cases: no semicolon, semicolon first, or a split
        // with an optional authentication part. For example, aa;bb gives encryption aa and
        // authentication bb.
        i = key.indexOf(";");
        if (i == -1) {
            okeyEncr = key;
            okeyAuth = "";
        } else if (i == 0) {
            okeyAuth = key.substring(1);
            okeyEncr = "";
        } else {
            StringTokenizer st = new StringTokenizer(key, ";", false);
            okeyEncr = st.nextToken();
            try {
                okeyAuth = st.nextToken();
            } catch (Exception e) {
                okeyAuth = "";
            }
        }
        // Key ids are loaded before the swIPe card's key selection below, which needs the matching
        // item to be present. Names, addresses and masks are filled on every path, pass-through
        // included.
        initChoiceKeyId();
        tFieldAddressRemote.setText(remoteIp);
        tFieldAddressLocal.setText(localIp);
        tFieldMaskRemote.setText(remoteMask);
        tFieldMaskLocal.setText(localMask);
        tFieldNameRemote.setText(modLink.remoteName);
        tFieldNameLocal.setText(modLink.localName);
        // A pasted link always becomes Private. Beyond names and addresses, only its gateway and
        // sequence are copied; mode, algorithms, keys, SPIs and lifetimes keep the defaults the
        // widgets were built with.
        if (isPaste) {
            rButtonPrivate.setState(true);
            tFieldGateway.setText(modLink.getGateway());
            if (modLink.isSequence())
                rButtonOn.setState(true);
            else
                rButtonOff.setState(true);
            tFieldAuthCrypt.disable();
        } else if (modLinkList.equals("Pass Through")) {
            // Pass-through links stop here. Nothing beyond names and addresses is loaded, the
            // settings widgets are disabled, and the empty card is shown.
            rButtonPassThru.setState(true);
            disableNonPassThroughComponents();
            CardLayout cL = (CardLayout) (bPanelCard.getLayout());
            cL.show(bPanelCard, "panelPass");
            return;
        } else {
            if (modLinkList.equals("Trusted"))
                rButtonTrusted.setState(true);

            else if (modLinkList.equals("Private"))
                rButtonPrivate.setState(true);
            // Interface text is loaded only when the field is on screen, that is, when
            // VPNSwitcher.gvpnInstalled is false.
            tFieldGateway.setText(modLink.getGateway());
            if (!VPNSwitcher.gvpnInstalled)
                tFieldInterface.setText(modLink.getInterface());
            // Maps the stored mode back to choiceMode, ignoring case: ISAKMP gives 0, swIpe gives
            // 2, and any other value is a static-key mode whose exact string picks the packet
            // format, the reverse of saveDataFields. For example, oldtransport selects mode 1 and
            // format 3, and an unknown string gives mode 1 with format 0, tunnel.
            if (VPNSwitcher.gvpnInstalled) {
                if (modLink.getMode().equalsIgnoreCase("ISAKMP"))
                    choiceMode.select(0);// isakmp
                else if (modLink.getMode().equalsIgnoreCase("swIpe"))
                    choiceMode.select(2);// swipe
                else {
                    choiceMode.select(1);
                    if (modLink.getMode().equalsIgnoreCase("oldtunnel_esp_ah"))
                    // ESP over AH tunnel
                                    choicePacketFormat.select(5);
                    else if (modLink.getMode().equalsIgnoreCase("oldtunnel_ah_esp"))
                    // AH over ESP tunnel
                                    choicePacketFormat.select(4);

                    else if (modLink.getMode().equalsIgnoreCase("oldtransport"))
                    // old transport
                                    choicePacketFormat.select(3);
                    else if (modLink.getMode().equalsIgnoreCase("oldtunnel"))
                    // old tunnel
                                    choicePacketFormat.select(2);
                    else if (modLink.getMode().equalsIgnoreCase("transport"))
                    // transport
                                    choicePacketFormat.select(1);
                    else
                    // tunnel
                                    choicePacketFormat.select(0);
                }
            } else {
                // Without VPNSwitcher.gvpnInstalled the mode is forced to swIPe and locked,
                // whatever the stored mode says.
                choiceMode.select("swIPe");
                choiceMode.disable();
            }
            CardLayout cL = (CardLayout) (bPanelCard.getLayout());
            // The card is chosen after the mode has been set above, so the displayed card matches
            // the selected mode.
            if (choiceMode.getSelectedIndex() == 2) { // swipe
                cL.show(bPanelCard, "bPanelSwipe"); // swipe
            } else if (choiceMode.getSelectedIndex() == 1)// static keys
                cL.show(bPanelCard, "panelIPsec");
            else if (choiceMode.getSelectedIndex() == 0)
            // isakmp
                    cL.show(bPanelCard, "panelIsakmp");
            // The link's key id is selected. When that key is defined, its algorithm is shown
            // read-only in tFieldAuthCrypt.
            choiceKeyId.select(modLink.getKey());
            if (modLink.isSequence())
                rButtonOn.setState(true);
            else
                rButtonOff.setState(true);
            tFieldAuthCrypt.disable();
            // The null check leaves the algorithm display empty when the link names a key id that
            // is not in the firewall's key list.
            if (firewall.keyList.getSwipeKey(modLink.getKey()) != null)
                tFieldAuthCrypt.setText(firewall.keyList.getSwipeKey(
                    modLink.getKey()).alg);
            // Stored encryption codes are compared ignoring case. none and 3des have their own
            // items; anything else, including des, selects DES.
            if (modLink.getEalgo().equalsIgnoreCase("none"))
                choiceEalgo.select("none");
            else if (modLink.getEalgo().equalsIgnoreCase("3des"))
                choiceEalgo.select("Triple DES");
            else

                choiceEalgo.select("DES");
            // Stored authentication codes none, md5, sha and hsha map to their items; any other
            // code, including hmd5, selects HMAC MD5.
            if (modLink.getAalgo().equalsIgnoreCase("none"))
                choiceAalgo.select("none");
            else if (modLink.getAalgo().equalsIgnoreCase("md5"))
                choiceAalgo.select("MD5");
            else if (modLink.getAalgo().equalsIgnoreCase("sha"))
                choiceAalgo.select("SHA-1");
            else if (modLink.getAalgo().equalsIgnoreCase("Hsha"))
                choiceAalgo.select("HMAC SHA-1");
            else
            	choiceAalgo.select("HMAC MD5");
            if (modLink.getIv64())
                choiceIv.select("iv64");
            else
                choiceIv.select("iv32");
            // SPIs and keys are shown exactly as stored. saveDataFields may have copied one
            // direction into the other, so a link saved with only inbound values comes back with
            // matching outbound ones.
            tFieldIspi.setText(modLink.getIspi());
            tFieldOspi.setText(modLink.getOspi());
            tFieldIaspi.setText(modLink.getIaspi());
            tFieldOaspi.setText(modLink.getOaspi());
            tFieldIkey.setText(ikeyAuth);
            tFieldOkey.setText(okeyAuth);
            tFieldIekey.setText(ikeyEncr);
            tFieldOekey.setText(okeyEncr);
            // Both ISAKMP identity values are loaded so that handleEvent can swap between them
            // without losing either. The text field shows the one that matches the stored auth
            // method, and lastAuth records which one that is. An auth of pre, in any case, means
            // pre-shared secret; any other value is treated as certificate based.
            commonName = modLink.getScn();
            presharedSecret = modLink.getPreshrd();
            if (modLink.getAuth().equalsIgnoreCase("pre")) {
                tFieldPreshrd.setText(presharedSecret);
                label1share.setText("Pre-shared Secret");
                choice1Auth.select(1);
                lastAuth = 1;
            } else {
                tFieldPreshrd.setText(commonName);
                label1share.setText("Common Name");
                choice1Auth.select(0);
                lastAuth = 0;
            }
            if (modLink.getEncr().equalsIgnoreCase("3des"))
                choice1Encr.select("Triple DES");

            else
            	choice1Encr.select("DES");
            if (modLink.getHash().equalsIgnoreCase("sha"))
                choiceHash.select("SHA-1");
            else
            	choiceHash.select("MD5");
            // Stored lifetimes are in minutes, because saveDataFields converts hours, so the unit
            // choices keep their default of minute(s). An empty or blank stored value shows the
            // default of 480.
            if (modLink.getLtimeImax().trim().length() == 0)
                tFieldLtimeImax.setText("480");
            else
                tFieldLtimeImax.setText(modLink.getLtimeImax());

            // Phase II encryption combines two stored values. ealgoII none selects none; 3des with
            // rkey off selects Triple DES; 3des with rkey on selects Triple DES with RK; every
            // other combination falls to the last branch.
            if (modLink.getEalgoII().equalsIgnoreCase("none")) {
                choice2Encr.select("none");
            } else if ((modLink.getRkey().equalsIgnoreCase("off")) &&
                    (modLink.getEalgoII().equalsIgnoreCase("3des"))) {
                choice2Encr.select("Triple DES");
            } else if ((modLink.getRkey().equalsIgnoreCase("on")) &&
                    (modLink.getEalgoII().equalsIgnoreCase("3des"))) {
                choice2Encr.select("Triple DES with RK");
            } else {
                choice2Encr.select("des");
            }
            // Phase II authentication: hsha selects HMAC SHA-1, and anything else selects HMAC
            // MD5.
            if (modLink.getAalgoII().equalsIgnoreCase("hsha"))
                choice2Auth.select("HMAC SHA-1");
            else
            	choice2Auth.select("HMAC MD5");
            // Encapsulation and PFS are stored as the item text itself, Tunnel or Transport and On
            // or Off, so they are selected by that string directly.
            choiceEncaps.select(modLink.getEncaps());
            choicePfs.select(modLink.getPfs());
            // A blank stored phase II lifetime is shown as 120 minutes.
            if (modLink.getLtimeIImax().trim().length() == 0)
                tFieldLtimeIImax.setText("120");
            else
                tFieldLtimeIImax.setText(modLink.getLtimeIImax());
        }// else of pass through
    }

    /**
     * Validates the form in a fixed order and stops at the first problem, showing an ErrorDialog
     * and returning with the dialog still open. Only when every check passes is saveDataFields
     * called; the dialog then hides, sets okClicked, tells the client and disposes itself.
     * Address, mask, lifetime and gateway checks run for every link type, while the SPI, key and
     * lifetime-limit checks depend on the mode.
     */
    public void buttonOkClicked(Event e) {
        String localName = tFieldNameLocal.getText().trim();
        String localAddress = tFieldAddressLocal.getText().trim();
        String localMask = tFieldMaskLocal.getText().trim();
        // A local name and address are both required; the mask is optional.
        if (localName.length() == 0 || localAddress.length() == 0) {
            new ErrorDialog((Frame) getParent(),
                    GauntletGUIErrors.ERR_NO_LOCAL_HOST);
            return;
        }
        // With no mask, the address must be a valid single IP. With a mask, the mask is checked on
        // its own first, and then the combined address:mask string, the same form saveDataFields
        // stores, is checked as a pair.
        if (localMask.length() == 0) {
            if (!(new IP(localAddress)).validIP()) {
                System.out.println("Invalid IP Address");
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_INVALIDIP);
                return;
            }

        } else {
            IP addrMaskTest = new IP(localMask);
            if (!addrMaskTest.validMask()) {
                System.out.println("Invalid IP Mask");
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_INVALIDMASK);
                return;
            }// if mask errors
            else if (localAddress.length() > 0) {
                addrMaskTest = new IP(localAddress + ":" + localMask);
                if (!addrMaskTest.validIPandMask()) {
                    System.out.println("Invalid IP Address");
                    new ErrorDialog((Frame) getParent(),
                            GauntletGUIErrors.ERR_INVALIDIP);
                    return;
                }
            }
        }// if mask non-zero
        // The remote network gets exactly the same checks as the local one.
        String remoteName = tFieldNameRemote.getText().trim();
        String remoteAddress = tFieldAddressRemote.getText().trim();
        String remoteMask = tFieldMaskRemote.getText().trim();
        if (remoteName.length() == 0 || remoteAddress.length() == 0) {
            new ErrorDialog((Frame) getParent(),
                    GauntletGUIErrors.ERR_NO_REMOTE_HOST);
            return;
        }
        if (remoteMask.length() == 0) {
            if (!(new IP(remoteAddress)).validIP()) {
                System.out.println("Invalid IP Address");
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_INVALIDIP);
                return;
            }

        } else {
            IP addrMaskTest = new IP(remoteMask);
            if (!addrMaskTest.validMask()) {
                System.out.println("Invalid IP Mask");
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_INVALIDMASK);
                return;
            } else if (remoteAddress.length() > 0) {
                addrMaskTest = new IP(remoteAddress + ":" + remoteMask);
                if (!addrMaskTest.validIPandMask()) {
                    System.out.println("Invalid IP Address");
                    new ErrorDialog((Frame) getParent(),
                            GauntletGUIErrors.ERR_INVALIDIP);
                    return;
                }

            }
        }
        // Both lifetimes must parse as ints, whatever the mode or link type; only whether they
        // parse matters here, and the values are discarded. saveDataFields parses them again
        // without a try block when hour(s) is chosen.
        try {
            int time0 = Integer.parseInt(tFieldLtimeImax.getText());
            int time1 = Integer.parseInt(tFieldLtimeIImax.getText());
        } catch (Exception evt) {
            new ErrorDialog((Frame) getParent(),
                    GauntletGUIErrors.ERR_NONINTTIME);
            return;
        }
        if (tFieldGateway.getText().trim().equals("*") &&
                choice1Auth.getSelectedIndex() == 1) {
            ErrorMessage msg = new ErrorMessage("Gateway Field Incorrect",
                    "Gateway may only be set to * for Certificate based Authentiction.",
                    64);
            new ErrorDialog((Frame) getParent(), msg);
            return;
        }
        if (!(tFieldGateway.getText().length() <= 0)) {
            IP ip = new IP(tFieldGateway.getText());
            if (!ip.validIP()) {
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_INVALIDIP);
                return;
            }

        }
        // In static-key mode, choosing none for both authentication and encryption, the last item
        // of each choice, is refused, and focus moves to the authentication choice.
        if (choiceMode.getSelectedIndex() == 1 && (choiceAalgo.getSelectedIndex() == choiceAalgo.countItems() -
                1 &&
                choiceEalgo.getSelectedIndex() == choiceEalgo.countItems() - 1)) {
            new ErrorDialog((Frame) getParent(),
                    GauntletGUIErrors.ERR_NO_ENCR_OR_AUTH);
            choiceAalgo.requestFocus();
            return;
        }
        if (choiceMode.getSelectedIndex() == 1) // static keys
        {
            if (tFieldIspi.getText().length() == 0 &&
                    tFieldOspi.getText().length() == 0 &&
                   choiceEalgo.getSelectedItem() != "none") {
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_NO_SPI);
                tFieldIspi.requestFocus();
                return;
            }
            // Each SPI field is checked with validSPI only when it is filled in. Empty ones are
            // filled from the other direction when the link is saved.
            if (tFieldIspi.getText().length() != 0) {
                if (!validSPI(tFieldIspi.getText())) {
                    new ErrorDialog((Frame) getParent(),
                            GauntletGUIErrors.ERR_INVALID_SPI);
                    tFieldIspi.requestFocus();
                    return;
                }

            }
            if (tFieldOspi.getText().length() != 0) if (!validSPI(tFieldOspi.getText())) {
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_INVALID_SPI);
                tFieldOspi.requestFocus();
                return;
            }
            if (tFieldIaspi.getText().length() != 0) {
                if (!validSPI(tFieldIaspi.getText())) {
                    new ErrorDialog((Frame) getParent(),
                            GauntletGUIErrors.ERR_INVALID_SPI);
                    tFieldIaspi.requestFocus();
                    return;
                }

            }
            if (tFieldOaspi.getText().length() != 0) {
                if (!validSPI(tFieldOaspi.getText())) {
                    new ErrorDialog((Frame) getParent(),
                            GauntletGUIErrors.ERR_INVALID_SPI);
                    tFieldOaspi.requestFocus();
                    return;
                }

            }
            // An encryption or authentication algorithm other than none needs at least one key of
            // its kind. One side is enough because saveDataFields copies a filled inbound key into
            // an empty outbound one and the reverse.
            if (choiceEalgo.getSelectedIndex() != choiceEalgo.countItems() - 1 &&
                    tFieldIekey.getText().length() == 0 &&
                    tFieldOekey.getText().length() == 0) {
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_NO_IN_OUT_ENCRYPT_KEY);
                tFieldIekey.requestFocus();
                return;
            }
            if (choiceAalgo.getSelectedIndex() != choiceAalgo.countItems() - 1 &&
                    tFieldIkey.getText().length() == 0 &&
                    tFieldOkey.getText().length() == 0) {
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_NO_IN_OUT_AUTH_KEY);
                tFieldIkey.requestFocus();
                return;
            }
        } else if (choiceMode.getSelectedIndex() == 0) // isakmp is choosen
        {
            // With ISAKMP and Transport encapsulation, index 1 of choiceEncaps, the remote address
            // must equal the gateway text after trimming.
            if (!(tFieldAddressRemote.getText().trim().equals(tFieldGateway.getText().trim())) &&
                    choiceEncaps.getSelectedIndex() == 1) {
                new ErrorDialog((Frame) getParent(),
                        GauntletGUIErrors.ERR_RADDRESS_NOT_GATEWAY);
                return;
            }
            // The phase II lifetime is converted to minutes. When VPNSwitcher.domestic is false
            // and choice2Encr index 1, Triple DES with RK in that case, is selected, the lifetime
            // is capped at 24 * 60 = 1440 minutes. For example, 25 hour(s) gives 1500 minutes and
            // is refused, while 24 hour(s) gives exactly 1440 and passes.
            if (tFieldLtimeIImax.getText().trim().length() > 0) {
                int val = Integer.parseInt(tFieldLtimeIImax.getText().trim());
                if (choice2Life.getSelectedIndex() == 1)
                    val = val * 60;
                if (!VPNSwitcher.domestic && choice2Encr.getSelectedIndex() ==1) {
                	if (val > 24 * 60) { 
                        new ErrorDialog((Frame) getParent(),
                                GauntletGUIErrors.ERR_EXPORT_TIME_LIMIT);
                        return;
                    }
                }
            }
        }
        // okClicked is set before client.dialogClosed, so the client can read it during that call;
        // hide comes first and dispose last.
        if (!saveDataFields())
            return;
        hide();
        okClicked = true;
        client.dialogClosed(this);
        dispose();
    }

    /**
     * Closes without saving. cancelClicked is set before the client is notified, and no link list
     * is touched.
     */
    public void buttonCancelClicked(Event e) {
        hide();
        cancelClicked = true;
        client.dialogClosed(this);
        dispose();
    }

    /**
     * Builds a new SwipeLink from the widgets, removes the edited link from its original list if
     * there is one, and adds the new link to the list chosen by the link-type radio buttons. The
     * Trusted and Private branches fill the settings from every card whatever the mode, so values
     * on unused cards are stored too. Pass-through stores only names and addresses. It returns
     * true on every path.
     */
    boolean saveDataFields() {
        String netAddrRemote = null;
        String netAddrLocal = null;
        // An address and a mask are joined as address:mask only when both are non-empty; otherwise
        // the address alone is stored. initDataFields splits this form back apart.
        if (tFieldAddressRemote.getText().length() <= 0 ||
                tFieldMaskRemote.getText().length() <= 0)
            netAddrRemote = tFieldAddressRemote.getText();
        else
            netAddrRemote = tFieldAddressRemote.getText() + ":" +
                    tFieldMaskRemote.getText();
        if (tFieldAddressLocal.getText().length() <= 0 ||
                tFieldMaskLocal.getText().length() <= 0)
            netAddrLocal = tFieldAddressLocal.getText();
        else
            netAddrLocal = tFieldAddressLocal.getText() + ":" +
                    tFieldMaskLocal.getText();
        String remoteName = tFieldNameRemote.getText();
        String localName = tFieldNameLocal.getText();
        SwipeLink link = new SwipeLink(localName, netAddrLocal, remoteName,
                netAddrRemote);
        // Editing replaces rather than updates. The old link is deleted from the list named by
        // modLinkList, and the new one is added below, possibly to a different list. For a new or
        // pasted link modLink is null and nothing is deleted.
        if (modLink != null) {
            if (modLinkList.equals("Trusted"))
                firewall.trustedSwipe.delSwipeLink(modLink);
            else if (modLinkList.equals("Private"))
                firewall.privateSwipe.delSwipeLink(modLink);
            else if (modLinkList.equals("Pass Through"))
                firewall.passThruSwipe.delSwipeLink(modLink);
        }
        // The Trusted and Private branches differ only in setTrusted, in the destination list, and
        // in the separate inbound and outbound encryption keys that Private also sets.
        if (rButtonTrusted.getState()) {
            link.setGateway(tFieldGateway.getText());
            if (!VPNSwitcher.gvpnInstalled)
                link.setInterface(tFieldInterface.getText().trim());
            link.setTrusted(true);
            // The stored mode is ISAKMP or swIPe for those modes. For static keys it is the
            // packet-format string itself, which is how initDataFields recovers both choices.
            if (choiceMode.getSelectedIndex() == 2) // swipe is selected
                link.setMode("swIPe");
            else if (choiceMode.getSelectedIndex() == 0) // isakmp is selected
                link.setMode("ISAKMP");
            else // static keys are selected
            {
                if (choicePacketFormat.getSelectedIndex() == 0)
                // tunnel
                            link.setMode("tunnel");
                else if (choicePacketFormat.getSelectedIndex() == 1)
                // transport
                            link.setMode("transport");
                else if (choicePacketFormat.getSelectedIndex() == 2)
                // old tunnel
                            link.setMode("oldtunnel");
                else if (choicePacketFormat.getSelectedIndex() == 3)
                // old transport
                            link.setMode("oldtransport");
                else if (choicePacketFormat.getSelectedIndex() == 4)
                // AH over ESP
                            link.setMode("oldtunnel_ah_esp");
                else
                // ESP over AH
                            link.setMode("oldtunnel_esp_ah");
            }
            link.setSequence(rButtonOn.getState());
            link.setKey(choiceKeyId.getSelectedItem());
            // The packet format is stored for every mode, not only for static keys.
            if (choicePacketFormat.getSelectedIndex() == 0)
            // tunnel
                        link.setPacketFormat("tunnel");
            else if (choicePacketFormat.getSelectedIndex() == 1)
            // transport
                        link.setPacketFormat("transport");
            else if (choicePacketFormat.getSelectedIndex() == 2)
            // old tunnel
                        link.setPacketFormat("oldtunnel");
            else if (choicePacketFormat.getSelectedIndex() == 3)
            // old transport
                        link.setPacketFormat("oldtransport");
            else if (choicePacketFormat.getSelectedIndex() == 4)
            // AH over ESP
                        link.setPacketFormat("oldtunnel_ah_esp");
            else
            // ESP over AH
                        link.setPacketFormat("oldtunnel_esp_ah");
            // Triple DES also sets rkey off. The phase II encryption branch below calls setRkey
            // again whenever it chooses a Triple DES variant, and that later call is the last one
            // made.
            if (choiceEalgo.getSelectedItem().equalsIgnoreCase("DES"))
                link.setEalgo("des");
            else if (choiceEalgo.getSelectedItem().equalsIgnoreCase("Triple DES")) {
                link.setEalgo("3des");
                link.setRkey("off");
            } else if (choiceEalgo.getSelectedItem().equalsIgnoreCase("Triple DES with RK")) {
                link.setEalgo("3des");
                link.setRkey("on");
            }
            else

            	link.setEalgo("none");
            if (choiceAalgo.getSelectedItem().equalsIgnoreCase("HMAC MD5"))
                link.setAalgo("hmd5");

            else if (choiceAalgo.getSelectedItem().equalsIgnoreCase("MD5"))
                link.setAalgo("md5");
            else if (choiceAalgo.getSelectedItem().equalsIgnoreCase("SHA-1"))
                link.setAalgo("sha");
            else if (choiceAalgo.getSelectedItem().equalsIgnoreCase("HMAC SHA-1"))
                link.setAalgo("hsha");
            else
            	link.setAalgo("none");
            if (choiceIv.getSelectedItem().equalsIgnoreCase("iv64"))
                link.setIv64(true);
            else
                link.setIv64(false);
            // An empty ESP SPI takes the value of the opposite direction. An empty AH SPI takes
            // the ESP SPI of its own direction, or of the other direction if that one is empty
            // too. Example: with only the inbound ESP SPI 0x100 filled, the outbound ESP, inbound
            // AH and outbound AH SPIs are all saved as 0x100.
            if (tFieldIspi.getText().trim().length() == 0)
                link.setIspi(tFieldOspi.getText().trim());
            else
                link.setIspi(tFieldIspi.getText().trim());
            if (tFieldOspi.getText().trim().length() == 0)
                link.setOspi(tFieldIspi.getText().trim());
            else

                link.setOspi(tFieldOspi.getText().trim());
            if (tFieldIaspi.getText().trim().length() == 0) {
                if (tFieldIspi.getText().trim().length() == 0)
                    link.setIaspi(tFieldOspi.getText().trim());
                else
                    link.setIaspi(tFieldIspi.getText().trim());
            } else
                link.setIaspi(tFieldIaspi.getText().trim());
            if (tFieldOaspi.getText().trim().length() == 0) {
                if (tFieldOspi.getText().trim().length() == 0)
                    link.setOaspi(tFieldIspi.getText().trim());
                else
                    link.setOaspi(tFieldOspi.getText().trim());
            } else
                link.setOaspi(tFieldOaspi.getText().trim());

            // Keys are stored per direction as encryption;authentication, the format
            // initDataFields splits. Each empty field takes the value of the opposite direction.
            // Example: inbound encryption aa and outbound authentication bb, with the other two
            // empty, save both Ikey and Okey as aa;bb.
            String encrI = null;
            String encrO = null;
            String authI = null;
            String authO = null;
            if (tFieldIekey.getText().trim().length() == 0)
                encrI = tFieldOekey.getText().trim();
            else
                encrI = tFieldIekey.getText().trim();
            if (tFieldOekey.getText().trim().length() == 0)
                encrO = tFieldIekey.getText().trim();
            else
                encrO = tFieldOekey.getText().trim();
            if (tFieldIkey.getText().trim().length() == 0)
                authI = tFieldOkey.getText().trim();
            else
                authI = tFieldIkey.getText().trim();
            if (tFieldOkey.getText().trim().length() == 0)
                authO = tFieldIkey.getText().trim();
            else
                authO = tFieldOkey.getText().trim();
            link.setIkey(encrI + ";" + authI);
            link.setOkey(encrO + ";" + authO);
            // The shared text field is saved into commonName for certificate auth, stored as rsa,
            // or into presharedSecret for pre-shared auth. The other value keeps whatever was
            // loaded or swapped in by handleEvent, and both are stored on the link.
            if (choice1Auth.getSelectedIndex() == 0) {    // rsa
                link.setAuth("rsa");
                commonName = tFieldPreshrd.getText().trim();
            } else {// pre shared
                link.setAuth("pre");
                presharedSecret = tFieldPreshrd.getText().trim();
            }
            link.setScn(commonName);
            link.setPreshrd(presharedSecret);

            if (choice1Encr.getSelectedItem().equalsIgnoreCase("DES"))
                link.setEncr("des");
            else // TRIPLE DES
                link.setEncr("3des");

            if (choiceHash.getSelectedItem().equalsIgnoreCase("SHA-1"))
                link.setHash("sha");
            else
            	link.setHash("md5");

            // An hour(s) lifetime is stored in minutes: 8 hours becomes 8 * 60 = 480.
            // buttonOkClicked has already parsed the untrimmed text, so this parse of the trimmed
            // text sees the same digits.
            if (choice1Life.getSelectedIndex() == 1) // hour
                {
                int time = Integer.parseInt(tFieldLtimeImax.getText().trim());
                time = time * 60;
                link.setLtimeImax(String.valueOf(time));
            } else
                link.setLtimeImax(tFieldLtimeImax.getText().trim());
            // Phase II encryption saves des, 3des with rkey off, 3des with rkey on, or none, the
            // combinations initDataFields reads back.
            if (choice2Encr.getSelectedItem().equalsIgnoreCase("DES"))
                link.setEalgoII("des");
            else if (choice2Encr.getSelectedItem().equalsIgnoreCase("Triple DES"))
             {
                link.setEalgoII("3des");
                link.setRkey("off");
            } else if (choice2Encr.getSelectedItem().equalsIgnoreCase("Triple DES with RK")) {
                link.setEalgoII("3des");
                link.setRkey("on");
            } else {
            	link.setEalgoII("none");
            }

            // HMAC MD5 is saved as hmd5, and the only other item, HMAC SHA-1, as hsha.
            if (choice2Auth.getSelectedItem().equalsIgnoreCase("HMAC MD5"))
                link.setAalgoII("hmd5");

            else

                link.setAalgoII("hsha");
            // Encapsulation and PFS are stored as the selected item text.
            link.setEncaps(choiceEncaps.getSelectedItem());
            link.setPfs(choicePfs.getSelectedItem());
            if (choice2Life.getSelectedIndex() == 1) {
                int time = Integer.parseInt(tFieldLtimeIImax.getText().trim());
                time = time * 60;
                link.setLtimeIImax(String.valueOf(time));
            } else
                link.setLtimeIImax(tFieldLtimeIImax.getText().trim());

            // The finished link is added to the trusted list.
            firewall.trustedSwipe.addSwipeLink(link);
        } else if (rButtonPrivate.getState()) {
            // Private links get the same settings as trusted ones, stored with setTrusted(false).
            link.setGateway(tFieldGateway.getText());
            if (!VPNSwitcher.gvpnInstalled)
                link.setInterface(tFieldInterface.getText().trim());
            link.setTrusted(false);
            if (choiceMode.getSelectedIndex() == 2) // swipe selected
            {
                link.setMode("swIPe");
            } else if (choiceMode.getSelectedIndex() == 0) // isakmp selected
            {
                link.setMode("ISAKMP");
            } else // static key
            {
                if (choicePacketFormat.getSelectedIndex() == 0)
                // tunnel
                            link.setMode("tunnel");
                else if (choicePacketFormat.getSelectedIndex() == 1)
                // transport
                            link.setMode("transport");
                else if (choicePacketFormat.getSelectedIndex() == 2)
                // old tunnel
                            link.setMode("oldtunnel");
                else if (choicePacketFormat.getSelectedIndex() == 3)
                // old transport
                            link.setMode("oldtransport");
                else if (choicePacketFormat.getSelectedIndex() == 4)
                // AH over ESP
                            link.setMode("oldtunnel_ah_esp");
                else
                // ESP over AH
                            link.setMode("oldtunnel_esp_ah");
            }
            link.setSequence(rButtonOn.getState());
            link.setKey(choiceKeyId.getSelectedItem());
            if (choicePacketFormat.getSelectedIndex() == 0)
            // tunnel
                        link.setPacketFormat("tunnel");
            else if (choicePacketFormat.getSelectedIndex() == 1)
            // transport
                        link.setPacketFormat("transport");
            else if (choicePacketFormat.getSelectedIndex() == 2)
            // old tunnel
                        link.setPacketFormat("oldtunnel");
            else if (choicePacketFormat.getSelectedIndex() == 3)
            // old transport
                        link.setPacketFormat("oldtransport");
            else if (choicePacketFormat.getSelectedIndex() == 4)
            // AH over ESP
                        link.setPacketFormat("oldtunnel_ah_esp");
            else
            // ESP over AH
                        link.setPacketFormat("oldtunnel_esp_ah");
            if (choiceEalgo.getSelectedItem().equalsIgnoreCase("DES"))
                link.setEalgo("des");
            else if (choiceEalgo.getSelectedItem().equalsIgnoreCase("Triple DES"))
            {
                link.setEalgo("3des");
                link.setRkey("off");
            } else if (choiceEalgo.getSelectedItem().equalsIgnoreCase("Triple DES with RK")) {
                link.setEalgo("3des");
                link.setRkey("on");
            }
            else
            	link.setEalgo("none");
            if (choiceAalgo.getSelectedItem().equalsIgnoreCase("HMAC MD5"))
                link.setAalgo("hmd5");
            else if (choiceAalgo.getSelectedItem().equalsIgnoreCase("MD5"))
                link.setAalgo("md5");
            else if (choiceAalgo.getSelectedItem().equalsIgnoreCase("SHA-1"))
                link.setAalgo("sha");
            else if (choiceAalgo.getSelectedItem().equalsIgnoreCase("HMAC SHA-1"))
                link.setAalgo("hsha");
            else
            	link.setAalgo("none");
            if (choiceIv.getSelectedItem().equalsIgnoreCase("iv64"))
                link.setIv64(true);
            else
                link.setIv64(false);
            if (tFieldIspi.getText().trim().length() == 0)
                link.setIspi(tFieldOspi.getText().trim());
            else
                link.setIspi(tFieldIspi.getText().trim());
            if (tFieldOspi.getText().trim().length() == 0)
                link.setOspi(tFieldIspi.getText().trim());
            else
                link.setOspi(tFieldOspi.getText().trim());


            if (tFieldIaspi.getText().trim().length() == 0) {
                if (tFieldIspi.getText().trim().length() == 0)
                    link.setIaspi(tFieldOspi.getText().trim());
                else
                    link.setIaspi(tFieldIspi.getText().trim());
            } else
                link.setIaspi(tFieldIaspi.getText().trim());
            if (tFieldOaspi.getText().trim().length() == 0) {
                if (tFieldOspi.getText().trim().length() == 0)
                    link.setOaspi(tFieldIspi.getText().trim());
                else
                    link.setOaspi(tFieldOspi.getText().trim());
            } else
                link.setOaspi(tFieldOaspi.getText().trim());
            // Private links also store the encryption keys on their own, using the same
            // opposite-direction fallback as the combined keys below.
            if (tFieldIekey.getText().trim().length() == 0)
                link.setIekey(tFieldOekey.getText().trim());
            else
                link.setIekey(tFieldIekey.getText().trim());
            if (tFieldOekey.getText().trim().length() == 0)
                link.setOekey(tFieldIekey.getText().trim());
            else
                link.setOekey(tFieldOekey.getText().trim());
            String encrI = null;
            String encrO = null;
            String authI = null;
            String authO = null;
            if (tFieldIekey.getText().trim().length() == 0)
                encrI = tFieldOekey.getText().trim();
            else
                encrI = tFieldIekey.getText().trim();
            if (tFieldOekey.getText().trim().length() == 0)
                encrO = tFieldIekey.getText().trim();
            else
                encrO = tFieldOekey.getText().trim();
            if (tFieldIkey.getText().trim().length() == 0)
                authI = tFieldOkey.getText().trim();
            else
                authI = tFieldIkey.getText().trim();
            if (tFieldOkey.getText().trim().length() == 0)
                authO = tFieldIkey.getText().trim();
            else
                authO = tFieldOkey.getText().trim();
            // As in the trusted branch, each direction is stored as encryption;authentication.
            link.setIkey(encrI + ";" + authI);
            link.setOkey(encrO + ";" + authO);
            if (choice1Auth.getSelectedIndex() == 0) {    // rsa
                link.setAuth("rsa");
                commonName = tFieldPreshrd.getText().trim();
            } else {// pre shared
                link.setAuth("pre");
                presharedSecret = tFieldPreshrd.getText().trim();
            }
            link.setScn(commonName);
            link.setPreshrd(presharedSecret);

            if (choice1Encr.getSelectedItem().equalsIgnoreCase("DES"))
                link.setEncr("des");
            else
            	link.setEncr("3des");
            if (choiceHash.getSelectedItem().equalsIgnoreCase("SHA-1"))
                link.setHash("sha");

            else
            	link.setHash("md5");
            // Hour(s) is converted to minutes, as in the trusted branch.
            if (choice1Life.getSelectedIndex() == 1 /* hour(s) */) {
                int time = Integer.parseInt(tFieldLtimeImax.getText().trim());
                time = time * 60;
                link.setLtimeImax(String.valueOf(time));
            } else {
                link.setLtimeImax(tFieldLtimeImax.getText().trim());
            }
            if (choice2Encr.getSelectedItem().equalsIgnoreCase("DES"))
                link.setEalgoII("des");
            else if (choice2Encr.getSelectedItem().equalsIgnoreCase("Triple DES")) {
                link.setEalgoII("3des");
                link.setRkey("off");
            } else if (choice2Encr.getSelectedItem().equalsIgnoreCase("Triple DES with RK")) {
                link.setEalgoII("3des");
                link.setRkey("on");
            } else
                link.setEalgoII("none");
            if(choice2Auth.getSelectedItem().equalsIgnoreCase("HMAC MD5"))
                link.setAalgoII("hmd5");
            else
                link.setAalgoII("hsha");
            link.setEncaps(choiceEncaps.getSelectedItem());
            link.setPfs(choicePfs.getSelectedItem());
            if (choice2Life.getSelectedIndex() == 1 /* hour(s) */) {
                int time = Integer.parseInt(tFieldLtimeIImax.getText().trim());
                time = time * 60;
                link.setLtimeIImax(String.valueOf(time));
            } else
                link.setLtimeIImax(tFieldLtimeIImax.getText().trim());

            // The finished link is added to the private list.
            firewall.privateSwipe.addSwipeLink(link);

        } // private
        else
            // pass through
            firewall.passThruSwipe.addSwipeLink(link);

        return true;
    }

    /**
     * Shows the algorithm of the key selected in choiceKeyId. The event argument is not read,
     * which is why the constructor can pass null. An empty key list returns early; otherwise the
     * selected id is looked up in firewall.keyList.
     */
    void setAuthCrypt(Event evt) {
        if (firewall.keyList.list.size() == 0)
            return;
        tFieldAuthCrypt.setText(firewall.keyList.getSwipeKey(
                choiceKeyId.getSelectedItem()).alg);
    }

    /**
     * Tab order for the focusable widgets. handleEvent passes key presses to it, and
     * addNewPanelTabs and removeOldPanelTabs change it when the mode changes.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    Firewall firewall;
    /**
     * The link being edited, or null for a new link; a pasted link is held only while
     * initDataFields runs.
     */
    SwipeLink modLink;
    /**
     * Name of the list that modLink came from: Trusted, Private or Pass Through.
     */
    String modLinkList;
    String commonName;
    String presharedSecret;
    /**
     * Receives dialogClosed after OK or Cancel.
     */
    DialogClient client;
    /**
     * The value last passed to addNewPanelTabs, which tells removeOldPanelTabs which widgets to
     * take out of the tab order. It starts at 0.
     */
    int lastMode;
    /**
     * 0 when tFieldPreshrd holds the common name, 1 when it holds the pre-shared secret.
     */
    int lastAuth;
    /**
     * Set by the paste constructor so that initDataFields copies only the basic fields.
     */
    public boolean isPaste;

    public boolean handleEvent(Event e) {
        // Closing the window hides and disposes the dialog without calling the client, so
        // okClicked and cancelClicked both stay false.
        if (e.id == Event.WINDOW_DESTROY) {
            hide();
            dispose();
            return true;
        }
        // Key presses go to the tab handler first. When it consumes one, the Enter checks for OK
        // and Cancel below never see it.
        if (e.id == Event.KEY_PRESS)
            if (tabOrderHandler.keyPressed(e)) // key Press
                return true;
        if ((e.target == choice1Auth) && (e.id == Event.ACTION_EVENT) &&
                (choice1Auth.getSelectedIndex() == 1) &&
                (lastAuth == 0)) { // Pre-shared secret
            commonName = tFieldPreshrd.getText().trim();
            lastAuth = 1;
            label1share.setText("Pre-shared Secret");
            tFieldPreshrd.setText(presharedSecret);
        } else if ((e.target == choice1Auth) &&
                (e.id == Event.ACTION_EVENT) &&
                (choice1Auth.getSelectedIndex() == 0) && (lastAuth == 1)) {// Certificate based
            presharedSecret = tFieldPreshrd.getText();
            lastAuth = 0;
            label1share.setText("Common Name");
            // Switching back to certificate based fills an empty common name with the gateway
            // text.
            if (commonName.length() == 0)
                commonName = tFieldGateway.getText();
            tFieldPreshrd.setText(commonName);
        }
        // These checks do not test the event id, so any event aimed at the encryption choice
        // re-applies the rule. The key fields are enabled with a white background unless the last
        // item, none, is selected; in that case they are disabled and greyed.
        if ((e.target == choiceEalgo) &&
                (choiceEalgo.getSelectedIndex() != choiceEalgo.countItems() - 1)) {
            tFieldIekey.enable();
            tFieldOekey.enable();
            tFieldIekey.setBackground(new Color(255, 255, 255));
            tFieldOekey.setBackground(new Color(255, 255, 255));
        } else if ((e.target == choiceEalgo)
                &&
                (choiceEalgo.getSelectedIndex() ==
                        choiceEalgo.countItems() - 1)) {
            tFieldIekey.disable();
            tFieldOekey.disable();
            tFieldIekey.setBackground(new Color(128, 128, 128));
            tFieldOekey.setBackground(new Color(128, 128, 128));
        }
        // The same enable or disable rule applies to the authentication key fields and follows the
        // authentication choice's last item, none.
        if ((e.target == choiceAalgo) &&
                (choiceAalgo.getSelectedIndex() != choiceAalgo.countItems() - 1)) {
            label1share.setText("Pre-Shared Secret");
            tFieldIkey.enable();
            tFieldOkey.enable();
            tFieldIkey.setBackground(new Color(255, 255, 255));
            tFieldOkey.setBackground(new Color(255, 255, 255));
        } else if ((e.target == choiceAalgo)
                &&
                (choiceAalgo.getSelectedIndex() ==
                        choiceAalgo.countItems() - 1)) {
            tFieldIkey.disable();
            tFieldOkey.disable();
            tFieldIkey.setBackground(new Color(128, 128, 128));
            tFieldOkey.setBackground(new Color(128, 128, 128));
        }
        // Changing the mode shows its card, removes the previous mode's widgets from the tab
        // order, adds the new mode's widgets after the gateway field, and lays out the card panel
        // again.
        CardLayout cL = (CardLayout) bPanelCard.getLayout();

        if ((e.target == choiceMode) && e.id == Event.ACTION_EVENT &&
                choiceMode.getSelectedIndex() == 2) {
            cL.show(bPanelCard, "bPanelSwipe");
            removeOldPanelTabs();
            addNewPanelTabs(choiceMode.getSelectedIndex());
            bPanelCard.layout();
        } else if ((e.target == choiceMode) && e.id == Event.ACTION_EVENT &&
                choiceMode.getSelectedIndex() == 1) {
            cL.show(bPanelCard, "panelIPsec");
            removeOldPanelTabs();
            addNewPanelTabs(choiceMode.getSelectedIndex());
            bPanelCard.layout();
        } else if ((e.target == choiceMode) && e.id == Event.ACTION_EVENT &&
                choiceMode.getSelectedIndex() == 0) {
            cL.show(bPanelCard, "panelIsakmp");
            removeOldPanelTabs();
            addNewPanelTabs(choiceMode.getSelectedIndex());
            bPanelCard.layout();
        }

        // OK and Cancel respond to a click, or to Enter while the button has focus.
        if (e.target == buttonOk && e.id == Event.ACTION_EVENT) {
            buttonOkClicked(e);
            return true;
        }
        if (e.target == buttonCancel && e.id == Event.ACTION_EVENT) {
            buttonCancelClicked(e);
            return true;
        }
        if (e.target == buttonOk && e.id == Event.KEY_PRESS && e.key == Event.ENTER) {
            buttonOkClicked(e);
            return true;
        }
        if (e.target == buttonCancel && e.id == Event.KEY_PRESS && e.key == Event.ENTER) {
            buttonCancelClicked(e);
            return true;
        }
        // Choosing swIPe with no keys is undone: an error is shown, pass-through is selected, and
        // the mode and card go back to ISAKMP. The card switch above has already run for swIPe, so
        // this switch replaces it.
        if (e.target == choiceMode && e.id == Event.ACTION_EVENT &&
                choiceMode.getSelectedIndex() == 2 &&
                firewall.keyList.list.size() == 0) {
            new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_NOKEYSDEF);
            rButtonPassThru.setState(true);
            choiceMode.select(0); // isakmp
            cL.show(bPanelCard, "panelIsakmp");// isakmp
            return true;
        }
        // Without VPNSwitcher.gvpnInstalled and with no keys, Private and Trusted are refused and
        // pass-through is reselected. Otherwise Private or Trusted re-enables the settings,
        // pass-through disables them and shows the empty card, and a new key id updates the
        // algorithm display.
        if (e.id == Event.ACTION_EVENT && !VPNSwitcher.gvpnInstalled &&
                firewall.keyList.list.size() == 0 &&
                (e.target == rButtonPrivate || e.target == rButtonTrusted)) {
            new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_NOKEYSDEF);
            rButtonPassThru.setState(true);
            return true;
        } else if (e.target == rButtonPrivate && e.id == Event.ACTION_EVENT) {
            enableNonPassThroughComponents();
            return true;
        } else if (e.target == rButtonTrusted && e.id == Event.ACTION_EVENT) {
            enableNonPassThroughComponents();
            return true;
        } else if (e.target == rButtonPassThru && e.id == Event.ACTION_EVENT) {
            cL.show(bPanelCard, "panelPass");
            disableNonPassThroughComponents();
            return true;
        } else if (e.target == choiceKeyId && e.id == Event.ACTION_EVENT) {
            setAuthCrypt(e);
            return true;
        }
        // The help button opens its page on a click, or on Enter or space while it has focus.
        if (e.target == iButtonHelp && e.id == Event.ACTION_EVENT) {
            firewall.upperApplet.showHelp("vpns/vpnstab-am.html");
            return true;
        } else if (e.target == iButtonHelp && e.id == Event.KEY_PRESS &&
                (e.key == '\n' || e.key == ' ')) {
            firewall.upperApplet.showHelp("vpns/vpnstab-am.html");
            return true;
        }
        return (super.handleEvent(e));
    }
    
    /**
     * Takes out of the tab order the widgets that addNewPanelTabs added for the value now in
     * lastMode, using the same three groups: 0, 2, and anything else. It must run before
     * addNewPanelTabs, which overwrites lastMode.
     */
    public void removeOldPanelTabs() {
		if (lastMode == 0)
				tabOrderHandler.removeComponent(choiceKeyId);
		else if (lastMode == 2)
		{
				tabOrderHandler.removeComponent(choice1Encr);
				tabOrderHandler.removeComponent(choice1Auth);
				tabOrderHandler.removeComponent(choiceHash);
				tabOrderHandler.removeComponent(tFieldPreshrd);
				tabOrderHandler.removeComponent(tFieldLtimeImax);
				tabOrderHandler.removeComponent(choice1Life);
				tabOrderHandler.removeComponent(choice2Encr);
				tabOrderHandler.removeComponent(choice2Auth);
				tabOrderHandler.removeComponent(choiceEncaps);
				tabOrderHandler.removeComponent(choicePfs);
				tabOrderHandler.removeComponent(tFieldLtimeIImax);
		}
		else {
				tabOrderHandler.removeComponent(choiceEalgo);
				tabOrderHandler.removeComponent(tFieldIspi);
				tabOrderHandler.removeComponent(tFieldIaspi);
				tabOrderHandler.removeComponent(choiceAalgo);
				tabOrderHandler.removeComponent(tFieldOspi);
				tabOrderHandler.removeComponent(tFieldOaspi);
				tabOrderHandler.removeComponent(choicePacketFormat);
				tabOrderHandler.removeComponent(choiceIv);
				tabOrderHandler.removeComponent(tFieldIekey);
				tabOrderHandler.removeComponent(tFieldOekey);
				tabOrderHandler.removeComponent(tFieldIkey);
				tabOrderHandler.removeComponent(tFieldOkey);
			}
	}

	/**
	 * Inserts the widgets for the given value after tFieldGateway. Each addComponentAfter call
	 * puts its widget directly after the gateway, so the calls run in reverse and the last one
	 * added ends up first. For value 2 the order after the gateway is choice1Encr, choice1Auth,
	 * choiceHash, tFieldPreshrd and so on to choice2Life. The parameter shadows the field, so the
	 * last line stores it for removeOldPanelTabs.
	 */
	public void addNewPanelTabs(int lastMode) { 
		if (lastMode == 0)
			tabOrderHandler.addComponentAfter(tFieldGateway, choiceKeyId);
		else if (lastMode == 2)
		{
				tabOrderHandler.addComponentAfter(tFieldGateway, choice2Life);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldLtimeIImax);
				tabOrderHandler.addComponentAfter(tFieldGateway, choicePfs);
				tabOrderHandler.addComponentAfter(tFieldGateway, choiceEncaps);
				tabOrderHandler.addComponentAfter(tFieldGateway, choice2Auth);
				tabOrderHandler.addComponentAfter(tFieldGateway, choice2Encr);
				tabOrderHandler.addComponentAfter(tFieldGateway, choice1Life);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldLtimeImax);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldPreshrd);
				tabOrderHandler.addComponentAfter(tFieldGateway, choiceHash);
				tabOrderHandler.addComponentAfter(tFieldGateway, choice1Auth);
				tabOrderHandler.addComponentAfter(tFieldGateway, choice1Encr);
		} 
		else { 
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldOkey);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldIkey);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldOekey);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldIekey);
				tabOrderHandler.addComponentAfter(tFieldGateway, choicePacketFormat);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldOaspi);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldOspi);
				tabOrderHandler.addComponentAfter(tFieldGateway, choiceAalgo);
				tabOrderHandler.addComponentAfter(tFieldGateway, choiceIv);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldIaspi);
				tabOrderHandler.addComponentAfter(tFieldGateway, tFieldIspi);
				tabOrderHandler.addComponentAfter(tFieldGateway, choiceEalgo);
			} 
		this.lastMode = lastMode; 
	}

    /**
     * Accepts an SPI string of at least 3 characters, with an optional "0x" prefix. Only hex
     * digits (0-9, a-f, A-F) are allowed. Leading zeros are not counted, and 3 or 4 significant
     * characters must remain. Example: "0x0123" becomes "0123", which has 1 leading zero and 3
     * significant characters, so it passes. "12" fails the length check and "0x1g2" fails on
     * the 'g'.
     */
    public boolean validSPI(String str) {
        if (str.length() < 3)
            return false;
        String test = null;
        // Only a lowercase 0x prefix is stripped. With 0X, the X stays in the string and fails the
        // hex test below.
        if (str.substring(0, 2).equals("0x"))
            test = str.substring(2, str.length());
        else
            test = str;
        // zero counts the leading zeros; first turns true at the first non-zero character, after
        // which zeros are no longer counted. For 00abc, zero is 2 and three characters remain, so
        // it passes. For 0x0000 all four characters are zeros, none remain, and it fails.
        int zero = 0;
        boolean first = false;
        for (int i = 0; i < test.length(); i++) {
            if (Character.isDigit(test.charAt(i))
                    || (test.charAt(i) >= 'A' && test.charAt(i) <= 'F')
                    || (test.charAt(i) >= 'a' && test.charAt(i) <= 'f'))
                // do nothing
                        ;
            else
                return false;
            if (test.charAt(i) == '0' && first == false)
                zero++;
            else
                first = true;
        }
        // The significant length must be 3 or 4: abcde, with 5, fails, and so does 0x00ab, with 2.
        if ((test.length() - zero) <= 4 && (test.length() - zero) >= 3)
            return true;
        return false;
    }

    /**
     * Result flags that the client reads when dialogClosed is called. Neither is set when the
     * window is closed through a window-destroy event.
     */
    public boolean okClicked = false;
    public boolean cancelClicked = false;
    RadioButtonGroupPanel rPanelVPN;
    Label3D l3DLinkType;
    /**
     * Groups Private, Trusted and PassThrough so that one link type is selected at a time.
     */
    CheckboxGroup linkTypeGroup;
    NewCheckbox rButtonPrivate;
    NewCheckbox rButtonTrusted;
    NewCheckbox rButtonPassThru;
    BorderPanel bPanelLocal;
    Label3D l3DNameLocal;
    TextField tFieldNameLocal;
    Label3D l3DAddressLocal;
    TextField tFieldAddressLocal;
    Label3D label3DMaskLocal;
    TextField tFieldMaskLocal;
    Label3D l3DInterface;
    TextField tFieldInterface;
    BorderPanel bPanelRemote;
    Label3D l3DNameRemote;
    TextField tFieldNameRemote;
    Label3D l3DAddressRemote;
    TextField tFieldAddressRemote;
    Label3D label3DMaskRemote;
    TextField tFieldMaskRemote;
    Label3D label3DGateway;
    TextField tFieldGateway;
    Panel bPanelCard;
    BorderPanel bPanelSwipe;
    Panel panelWest;
    Label3D l3DAuthAlg;
    TextField tFieldAuthCrypt;
    VerticalLine vLineVPN;
    Panel panelEast;
    Label label2swipeEast;
    Label3D l3DKey;
    Choice choiceKeyId;
    Label label3swipeEAST;
    Label label4swipeeast;
    Label3D l3DSeq;
    RadioButtonGroupPanel rPanelSequence;
    NewCheckbox rButtonOn;
    NewCheckbox rButtonOff;
    Panel panelIPsec;
    Label label6IPSEC;
    Choice choiceIv;
    Label labelEalgo;
    Choice choiceEalgo;
    Label labelIspi;
    TextField tFieldIspi;
    Label labelIaspi;
    TextField tFieldIaspi;
    Label label7blank;
    Label label2iv;
    Label labelAalgo;
    Choice choiceAalgo;
    Label labelospi;
    TextField tFieldOspi;
    Label labelOaspi;
    TextField tFieldOaspi;
    Label label8Blank;
    Label labelPacketFormat;
    Choice choicePacketFormat;
    Label label5IPsec;
    Label labelIEKey;
    TextField tFieldIekey;
    Label labelOEKey;
    TextField tFieldOekey;
    Label labelKey;
    TextField tFieldIkey;
    Label labelOkey;
    TextField tFieldOkey;
    Panel panelIsakmp;
    Panel panelKmpWest;
    Label labelphase1;
    Label labelhash;
    Choice choiceHash;
    Label labelencrypt;
    Choice choice1Encr;
    Label label1Auth;
    Choice choice1Auth;
    Label label1share;
    TextField tFieldPreshrd;
    Label label1Life;
    TextField tFieldLtimeImax;
    Choice choice1Life;
    VerticalLine verticalLine1;
    Panel panelKmpEast;
    Label labelphase2;
    Label labelEncap;
    Choice choiceEncaps;
    Label label2Encrypt;
    Choice choice2Encr;
    Label label2Auth;
    Choice choice2Auth;
    Label label2PFS;
    Choice choicePfs;
    Label label2Life;
    TextField tFieldLtimeIImax;
    Choice choice2Life;
    Panel panelPass;
    HorizontalLine hLineVPN;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
    Choice choiceMode;
    Label label2;
}
