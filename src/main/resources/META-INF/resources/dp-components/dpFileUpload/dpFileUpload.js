// Shows the file upload's messages through jquery.growl: its warnings as errors, and a notice for
// each file uploaded.
PrimeFaces.widget.FileUpload.prototype.showMessage = function (msg) {
    $.growl.error({
        title: msg.summary,
        message: msg.filename ? this.cfg.messageTemplate.replace('{name}', msg.filename)
                .replace('{size}', this.formatSize(msg.filesize)) : ''
    });
};

$(document).on('fileuploaddone', '.ui-fileupload', function (event, data) {
    $.each(data.files, function (index, file) {
        $.growl.notice({ message: PrimeFaces.escapeHTML(file.name) });
    });
});
