// Attaches the bootstrap datepicker to a dpCalendar input when it first takes the focus, in
// Arabic on an Arabic page, else in en-AU.
$(document).on('focus', 'input.dp-calendar', function () {
    var input = $(this);
    if (!input.data('datepicker')) {
        input.datepicker({
            language: PrimeFaces.settings.locale.indexOf('ar') === 0 ? 'ar' : 'en-AU',
            autoclose: true
        }).datepicker('show');
    }
});
