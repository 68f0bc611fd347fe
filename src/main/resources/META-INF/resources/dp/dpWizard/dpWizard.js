// The submit button of a dpWizard shows on the last step only, in place of the next button.
(function (wizard) {
    var init = wizard.init, showNextNav = wizard.showNextNav, hideNextNav = wizard.hideNextNav;
    wizard.init = function (cfg) {
        init.call(this, cfg);
        $(this.jqId + '_submit').toggle(this.getStepIndex(this.currentStep) === this.cfg.steps.length - 1);
    };
    wizard.showNextNav = function () {
        showNextNav.call(this);
        $(this.jqId + '_submit').hide();
    };
    wizard.hideNextNav = function () {
        hideNextNav.call(this);
        $(this.jqId + '_submit').fadeIn();
    };
})(PrimeFaces.widget.Wizard.prototype);
