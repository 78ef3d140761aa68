/*
 * Declares the view references and the bindable SquarePublishViewModel shared by the article
 * publish screen's binding: the formatting toolbar buttons, the title bar and the RichEditor
 * content editor. The constructor only stores the views a subclass hands in. That subclass also
 * supplies setViewModel, and getViewModel returns whatever that setter last stored.
 */
package com.draletec.school.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.view.CommonTitleBar;
import com.draletec.school.viewmodel.SquarePublishViewModel;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Abstract, so a concrete subclass must find the views, call this constructor and implement
 * setViewModel.
 */
public abstract class ActivitySquarePublishArticleBinding extends ViewDataBinding {
    /**
     * Toolbar buttons. Neither this class nor its Impl attaches a listener or binds any state to
     * them.
     */
    @NonNull
    public final ImageButton alignCenterButton;
    @NonNull
    public final ImageButton alignLeftButton;
    @NonNull
    public final ImageButton alignRightButton;
    @NonNull
    public final ImageButton bgColorButton;
    @NonNull
    public final ImageButton blockquoteButton;
    @NonNull
    public final ImageButton boldButton;
    @NonNull
    public final ImageButton heading1Button;
    @NonNull
    public final ImageButton heading2Button;
    @NonNull
    public final ImageButton heading3Button;
    @NonNull
    public final ImageButton heading4Button;
    @NonNull
    public final ImageButton heading5Button;
    @NonNull
    public final ImageButton heading6Button;
    @NonNull
    public final ImageButton indentButton;
    @NonNull
    public final ImageButton insertBulletsButton;
    @NonNull
    public final ImageButton insertImageButton;
    @NonNull
    public final ImageButton insertNumbersButton;
    @NonNull
    public final ImageButton italicButton;
    @NonNull
    public final ImageButton outdentButton;
    @NonNull
    public final ImageButton redoButton;
    @NonNull
    public final ImageButton strikethroughButton;
    @NonNull
    public final ImageButton subscriptButton;
    @NonNull
    public final ImageButton superscriptButton;
    @NonNull
    public final ImageButton txtColorButton;
    @NonNull
    public final ImageButton underlineButton;
    @NonNull
    public final ImageButton undoButton;
    /**
     * Holds the article body; neither this class nor its Impl reads or writes its content.
     */
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final RichEditor contentEditor;
    @Bindable
    protected SquarePublishViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass may register. The other arguments are stored as given, in the same order as the
     * fields.
     */
    protected ActivitySquarePublishArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton alignCenterButton, ImageButton alignLeftButton, ImageButton alignRightButton
        , ImageButton bgColorButton, ImageButton blockquoteButton, ImageButton boldButton
        , ImageButton heading1Button, ImageButton heading2Button, ImageButton heading3Button
        , ImageButton heading4Button, ImageButton heading5Button, ImageButton heading6Button
        , ImageButton indentButton, ImageButton insertBulletsButton, ImageButton insertImageButton
        , ImageButton insertNumbersButton, ImageButton italicButton, ImageButton outdentButton
        , ImageButton redoButton, ImageButton strikethroughButton, ImageButton subscriptButton
        , ImageButton superscriptButton, ImageButton txtColorButton, ImageButton underlineButton
        , ImageButton undoButton, CommonTitleBar titleBar, RichEditor contentEditor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alignCenterButton = alignCenterButton;
        this.alignLeftButton = alignLeftButton;
        this.alignRightButton = alignRightButton;
        this.bgColorButton = bgColorButton;
        this.blockquoteButton = blockquoteButton;
        this.boldButton = boldButton;
        this.heading1Button = heading1Button;
        this.heading2Button = heading2Button;
        this.heading3Button = heading3Button;
        this.heading4Button = heading4Button;
        this.heading5Button = heading5Button;
        this.heading6Button = heading6Button;
        this.indentButton = indentButton;
        this.insertBulletsButton = insertBulletsButton;
        this.insertImageButton = insertImageButton;
        this.insertNumbersButton = insertNumbersButton;
        this.italicButton = italicButton;
        this.outdentButton = outdentButton;
        this.redoButton = redoButton;
        this.strikethroughButton = strikethroughButton;
        this.subscriptButton = subscriptButton;
        this.superscriptButton = superscriptButton;
        this.txtColorButton = txtColorButton;
        this.underlineButton = underlineButton;
        this.undoButton = undoButton;
        this.titleBar = titleBar;
        this.contentEditor = contentEditor;
    }

    /**
     * The implementation stores the model, marks the bindings dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.draletec.school.viewmodel.SquarePublishViewModel viewModel);

    /**
     * Returns the last model stored, or null before one was set.
     */
    @Nullable
    public SquarePublishViewModel getViewModel() {
        return mViewModel;
    }
}
